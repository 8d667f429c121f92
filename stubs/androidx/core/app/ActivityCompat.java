// Stand-in for AndroidX Core's ActivityCompat: asks the platform for permissions; see README.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    /**
     * The answer comes to the activity's onRequestPermissionsResult.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Goes straight to the API 23 platform call; ActivityCompat also answers on older
        // releases.
        activity.requestPermissions(permissions, requestCode);
    }
}
