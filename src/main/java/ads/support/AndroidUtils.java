/*
 * Android helpers used independently of one another: filling an editor's hint from an enclosing
 * hint-providing view, choosing a cache directory with external, internal and fixed-path
 * fallbacks, posting work to the main looper, clamping numbers, and writing an object's class name
 * with its identity hash into a builder. None of them keep state between calls.
 */
package ads.support;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import java.io.File;
import java.io.IOException;

import logging.LogUtils;

public class AndroidUtils {

    /**
     * A null connection is returned as null and editorInfo is left untouched; otherwise an
     * existing hint is kept, and only when none is set does the walk up the parents copy the hint
     * of the nearest WithHint ancestor.
     */
    public static InputConnection applyHintText(InputConnection inputConnection, EditorInfo editorInfo, View view) {
        if (inputConnection == null) {
            return null;
        } else {
            if (editorInfo.hintText == null) {
                ViewParent par;
                // The loop stops at the first parent that is not a View, such as the hierarchy's
                // root, so a view with no WithHint ancestor leaves hintText null.
                for(par = view.getParent(); par instanceof View; par = par.getParent()) {
                    if (par instanceof WithHint) {
                        WithHint withHint = (WithHint) par;
                        editorInfo.hintText = withHint.getHint();
                        break;
                    }
                }
            }
            return inputConnection;
        }
    }

    public static File resolveCacheDir(Context context, boolean preferExternal) {
        String cacheDirectoryName = "cache";
        File dataDirectory = null;
        String directorySeparator = "/";
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError ignored) {}

        // Check permission
        if (preferExternal && "mounted".equals(state) &&
                context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            File appDirectory = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");
            // The path is <external storage>/Android/data/<package>/cache; a directory that
            // already exists is used as is, without creating .nomedia.
            File externalFilesDir = new File(new File(appDirectory, context.getPackageName()), cacheDirectoryName);
            dataDirectory = externalFilesDir;
            if (!externalFilesDir.exists()) {
                String errorMessage = "Can't create \".nomedia\" file in application external cache directory";
                // A .nomedia marker is attempted only for a newly created directory; failing to
                // write it is logged at INFO and the directory is still returned, whereas a failed
                // mkdirs drops to the internal cache.
                if (externalFilesDir.mkdirs()) {
                    try {
                        new File(externalFilesDir, ".nomedia").createNewFile();
                    } catch (IOException ignored) {
                        LogUtils.log(Log.INFO, null, errorMessage);
                    }
                } else {
                    LogUtils.log(Log.WARN, null, "Unable to create external cache directory");
                    dataDirectory = null;
                }
            }
        }

        if (dataDirectory == null) {
            dataDirectory = context.getCacheDir();
        }

        // If it's still null, fill it manually
        if (dataDirectory == null) {
            // Last resort: /data/data/<package>/cache/ is built by hand when getCacheDir() also
            // yields null.
            String fallbackPath = directorySeparator + "data" + directorySeparator + "data" + directorySeparator
                    + context.getPackageName() + directorySeparator + cacheDirectoryName + directorySeparator;

            LogUtils.log(Log.WARN, null, "Can't define system cache directory! '%s' will be used.", fallbackPath);
            dataDirectory = new File(fallbackPath);
        }
        return dataDirectory;
    }

    public static void postToMainThread(Runnable runnable) {
        // A zero delay still queues the runnable, so even when called on the main thread it runs
        // after the current message rather than at once.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, 0);
    }

    public static float clampFloat(float value, float min, float max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) return min;
        // The minimum is checked first: with min 5 and max 3, value 4 returns 5; clampFloat
        // behaves the same way.
        return Math.min(value, max);
    }

    public static void appendIdentity(Object object, StringBuilder stringBuilder) {
        if (object == null) {
            stringBuilder.append("null");
        } else {
            String typeName = object.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the full name is cut after its last
            // dot, e.g. a.b.Outer$1 becomes Outer$1.
            if (typeName.length() <= 0) {
                typeName = object.getClass().getName();
                int lastDotIndex = typeName.lastIndexOf('.');
                if (lastDotIndex > 0) {
                    typeName = typeName.substring(lastDotIndex + 1);
                }
            }

            stringBuilder.append(typeName);
            // Only an opening brace is written before the hex identity hash; nothing here closes
            // it.
            stringBuilder.append('{');
            stringBuilder.append(Integer.toHexString(System.identityHashCode(object)));
        }
    }
}
