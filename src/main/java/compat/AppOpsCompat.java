/*
 * Thin wrappers over AppOpsManager that return AppOpsManager.MODE_IGNORED instead of failing when
 * no manager is available. The outer method fetches the manager by service name and notes a proxy
 * op. Api29Impl fetches the manager by class, checks an op for a uid and package, and reports the
 * context's op package name.
 */
package compat;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op checks on the platform's AppOpsManager, used by AdValidationUtils.checkPermissionGranted.
 * The modes returned are the manager's own: 0 (MODE_ALLOWED) means allowed.
 */
public class AppOpsCompat {

    /**
     * Notes the op for the proxied package on behalf of this app. Without an AppOpsManager the op
     * counts as ignored.
     */
    public static int noteProxyOpNoThrow(Context context, String op, String proxiedPackageName) {
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOpsManager == null) {
            // A missing service is reported as ignored, so callers see a mode that is not allowed
            // rather than a crash.
            return AppOpsManager.MODE_IGNORED;
        }
        // The NoThrow variant returns a mode instead of throwing a SecurityException.
        return appOpsManager.noteProxyOpNoThrow(op, proxiedPackageName);
    }

    /**
     * Calls that need API 29 (Android 10) and up.
     */
    public static class Api29Impl {

        public static AppOpsManager getSystemService(Context context) {
            // This may return null, which checkOpNoThrow below accepts.
            return context.getSystemService(AppOpsManager.class);
        }

        /**
         * Checks the op for the uid and package without noting it. A null manager gives
         * MODE_IGNORED.
         */
        public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            if (appOpsManager == null) {
                return AppOpsManager.MODE_IGNORED;
            }
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
