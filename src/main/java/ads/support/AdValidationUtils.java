/*
 * Static guard helpers that throw IllegalArgumentException, IllegalStateException or
 * NullPointerException when a condition fails, plus a few independent utilities: a
 * runtime-permission check that also consults app ops, a cursor column lookup, a modulo and a
 * whitespace test, and a routine that wraps JavaScript in a script tag and splices it into an HTML
 * document. The session guards only read the started, finished and impression owner fields of a
 * TrackingSession and never change them. Every method is static and no state is kept between
 * calls.
 */
package ads.support;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import compat.AppOpsCompat;

import injection.HtmlInjector;

import java.util.ArrayList;
import java.util.Objects;

import session.ImpressionOwner;
import session.TrackingSession;

public class AdValidationUtils {

    /**
     * The message is turned into text with String.valueOf, so a null message gives an exception
     * whose message is "null" rather than a second failure.
     */
    public static void checkArgument(boolean condition, Object errorMessage) {
        if (!condition) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkNotFinished(TrackingSession adSession) {
        if (adSession.finished) {
            throw new IllegalStateException("AdSession is finished");
        }
    }

    /**
     * Started is tested before finished, so a session that was never started reports "not started"
     * whatever its finished flag holds.
     */
    public static void checkActive(TrackingSession adSession) {
        if (!adSession.started) {
            throw new IllegalStateException("AdSession is not started");
        } else {
            checkNotFinished(adSession);
        }
    }

    /**
     * Passes only when the session configuration names NATIVE as impression owner; any other
     * owner, including a null one, throws.
     */
    public static void checkImpressionAllowed(TrackingSession adSession) {
        boolean isNativeOwner = adSession.configuration.impressionOwner == ImpressionOwner.NATIVE;
        if (!isNativeOwner) {
            throw new IllegalStateException("Impression event is not expected from the Native AdSession");
        }
    }

    public static void checkState(boolean expression, String errorMessageTemplate) {
        if (!expression) {
            throw new IllegalStateException(errorMessageTemplate);
        }
    }

    /**
     * Looks up the plain name first, then the backtick-quoted form: a missing "order" becomes a
     * lookup of "`order`", and if that is also absent getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public static int getColumnIndexOrThrowSafe(Cursor cursor, String columnName) {
        int index = cursor.getColumnIndex(columnName);
        if (index >= 0) {
            return index;
        }
        return cursor.getColumnIndexOrThrow("`" + columnName + "`");
    }

    public static void checkNotEmpty(String string, String errorMessage) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is not allowed
    public static int checkPermissionGranted(Context context, String permission) {
        int pid = Process.myPid();
        int uid = Process.myUid();
        String packageName = context.getPackageName();
        // The manifest-level check runs first; a denial here returns -1 without consulting app
        // ops.
        if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        } else {
            // Below API 23 there is no permission-to-op mapping, so op stays null and a passing
            // runtime check counts as granted; permissions that have no associated op take the
            // same path.
            @SuppressLint("ObsoleteSdkInt") String op = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AppOpsManager.permissionToOp(permission) : null;
            if (op == null) {
                return PackageManager.PERMISSION_GRANTED;
            } else {
                // Without a package name, the first package registered for this uid is used; a uid
                // with no packages is treated as denied.
                if (packageName == null) {
                    String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                    if (packageNames == null || packageNames.length <= 0) {
                        return PackageManager.PERMISSION_DENIED;
                    }

                    packageName = packageNames[0];
                }

                int callerUid = Process.myUid();
                String callerPackageName = context.getPackageName();
                // uid and callerUid both come from Process.myUid(), so isSelf turns on whether the
                // package name matches the context's own.
                boolean isSelf = uid == callerUid && Objects.equals(callerPackageName, packageName);
                int mode;
                if (isSelf) {
                    // On API 29 and later the op is checked without being noted: first for the
                    // Binder calling uid, and only if that is allowed, again for this uid under
                    // the context's op package name; both must allow for a grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        AppOpsManager appOpsManager = AppOpsCompat.Api29Impl.getSystemService(context);
                        mode = AppOpsCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
                        if (mode == AppOpsManager.MODE_ALLOWED) {
                            mode = AppOpsCompat.Api29Impl.checkOpNoThrow(appOpsManager, op, uid, AppOpsCompat.Api29Impl.getOpPackageName(context));
                        }
                    } else {
                        mode = AppOpsCompat.noteProxyOpNoThrow(context, op, packageName);
                    }
                } else {
                    mode = AppOpsCompat.noteProxyOpNoThrow(context, op, packageName);
                }

                // Any mode other than MODE_ALLOWED, such as ignored or errored, maps to -2.
                return mode == AppOpsManager.MODE_ALLOWED ? PackageManager.PERMISSION_GRANTED : -2;
            }
        }
    }

    public static int checkNonNegative(int value) {
        if (value < 0) {
            throw new IllegalArgumentException();
        } else {
            return value;
        }
    }

    public static int checkNonNegativeWithMessage(int value, String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        } else {
            return value;
        }
    }

    /**
     * Returns its argument, so the check can be used inline in an assignment.
     */
    public static <T> T requireNotNull(T obj, Object message) {
        if (obj == null) {
            throw new NullPointerException(String.valueOf(message));
        } else {
            return obj;
        }
    }

    public static void checkArgumentNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void logError(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }

    /**
     * Wraps js verbatim in a text/javascript script element and returns html with that element
     * inserted; a null or empty html throws IllegalArgumentException before any scanning.
     */
    public static String injectScriptIntoHtml(String js, String html) {
        String jsTag = "<script type=\"text/javascript\">" + js + "</script>";
        checkNotEmpty(html, "HTML is null or empty");

        // Collect the [start, end] ranges of HTML comments; an unterminated comment runs to the end
        ArrayList<int[]> commentList = new ArrayList<>();
        int contentLength = html.length();
        int index = 0;
        // Example: for "<!--a-->b" the marker at 0 and the terminator at 5 give range [0,5],
        // scanning resumes at 8, finds no further marker and stops at 9; each range ends at the
        // start of "-->", not after it.
        while (index < contentLength) {
            int commentStart = html.indexOf("<!--", index);
            if (commentStart >= 0) {
                int commentEnd = html.indexOf("-->", commentStart);
                int[] range = new int[2];
                if (commentEnd >= 0) {
                    range[0] = commentStart;
                    range[1] = commentEnd;
                    commentList.add(range);
                    index = commentEnd + 3;
                    continue;
                }
                range[0] = commentStart;
                range[1] = contentLength;
                commentList.add(range);
            }
            // Reached when no further marker exists or after an unterminated one, which ends the
            // scan.
            index = contentLength;
        }
        int[][] commentRanges = commentList.toArray(new int[0][2]);

        // Capacity covers the original text and the tag plus 16 spare chars, so inserting the tag
        // normally fits without the builder regrowing.
        int buffSize = contentLength + jsTag.length() + 16;

        StringBuilder buffer = new StringBuilder(buffSize);
        // Try each insertion point in order; fall back when none of them matches
        return HtmlInjector.insertAfterMatch(html, buffer, HtmlInjector.PRIMARY_AFTER_PATTERN, jsTag, commentRanges)
                || HtmlInjector.insertBeforeMatch(html, buffer, HtmlInjector.PRIMARY_BEFORE_PATTERN, jsTag, commentRanges)
                || HtmlInjector.insertAfterMatch(html, buffer, HtmlInjector.SECONDARY_AFTER_PATTERN, jsTag, commentRanges)
                || HtmlInjector.insertBeforeMatch(html, buffer, HtmlInjector.SECONDARY_BEFORE_PATTERN, jsTag, commentRanges)
                || HtmlInjector.insertAfterMatch(html, buffer, HtmlInjector.TERTIARY_AFTER_PATTERN, jsTag, commentRanges)
                || HtmlInjector.insertBeforeMatch(html, buffer, HtmlInjector.TERTIARY_BEFORE_PATTERN, jsTag, commentRanges)
                || HtmlInjector.insertBeforeMatch(html, buffer, HtmlInjector.FALLBACK_BEFORE_PATTERN, jsTag, commentRanges)
                ? buffer.toString() : HtmlUtils.prependScript(jsTag, html);
    }

    /**
     * Character.isSpaceChar adds Unicode space separators such as the no-break space U+00A0, which
     * Character.isWhitespace excludes.
     */
    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * Unlike %, the result is non-negative for a positive y: -7 mod 3 gives r = -1, then -1 + 3 =
     * 2; a y of zero throws ArithmeticException from the % step.
     */
    public static final int floorMod(int x, int y) {
        int r = x % y;
        return r < 0 ? r + y : r;
    }

}
