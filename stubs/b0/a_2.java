// Stand-in for AndroidX Core's ActivityCompat (shrunk to b0.a_2): asks the platform for permissions; see README.
package b0;

import android.app.Activity;

public class a_2 {
    /**
     * requestPermissions: the answer comes to the activity's onRequestPermissionsResult.
     */
    public static void e(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
