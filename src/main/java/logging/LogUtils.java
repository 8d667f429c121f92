/*
 * Formats a message, optionally appends a stack trace, and writes it with Log.println under the
 * fixed TAG, so all of the app's messages can be filtered by one tag.
 */
package logging;

import android.util.Log;

/**
 * Writes formatted messages to Android's log under one tag.
 */
public class LogUtils {
    public static final String TAG = "WallpaperApp";

    /**
     * Logs String.format(format, args) at the given Log priority (e.g. 4 is INFO, 5 is WARN), or
     * the format itself when there are no args, followed by the throwable's stack trace if one is
     * given.
     */
    public static void log(int priority, Throwable throwable, String format, Object... args) {
        // Without args the format is logged as it is, so a lone "%" cannot make String.format
        // throw. A null format becomes "null".
        String message = args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args);
        if (throwable != null) {
            message = message + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, message);
    }
}
