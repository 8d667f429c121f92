// Stand-in for AndroidX Core's ContextCompat (shrunk to c0.a_2): checks a permission with the platform; see README.
package c0;

import android.content.Context;
import android.os.Process;

public class a_2 {
    /**
     * checkSelfPermission: PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for this process.
     */
    public static int a(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission must be non-null");
        }
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
