/*
 * Robolectric tests for the helpers in AdValidationUtils and AndroidUtils; each test first calls
 * TestSupport.resetState. They cover the session and argument checks and their messages, floorMod
 * and cursor column lookup, and permission results including an app-op refusal. They also cover
 * where injectScriptIntoHtml puts its tag around HTML comments, and the Android helpers for hint
 * text, cache directories, main-thread posting, clamping and identity strings.
 */
package ads.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.MatrixCursor;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.WithHint;

import com.galretra.development.TestSupport;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import session.ImpressionOwner;
import session.TrackingSession;

@RunWith(RobolectricTestRunner.class)
public class SupportHelpersTest {

    @Test
    public void validationChecksThrowAsDocumented() {
        TestSupport.resetState();
        TrackingSession session = new TrackingSession(ImpressionOwner.NATIVE);
        // finished is set first, and the check still reports "not started", which shows the
        // started check comes first.
        session.finished = true;
        assertEquals("AdSession is not started",
                assertThrows(IllegalStateException.class, () -> AdValidationUtils.checkActive(session)).getMessage());
        session.started = true;
        assertEquals("AdSession is finished",
                assertThrows(IllegalStateException.class, () -> AdValidationUtils.checkActive(session)).getMessage());
        // A NATIVE owner passes, while the no-argument session's NONE owner is rejected.
        AdValidationUtils.checkImpressionAllowed(session);
        assertThrows(IllegalStateException.class, () -> AdValidationUtils.checkImpressionAllowed(new TrackingSession()));
        // A null message comes out as the string "null".
        assertEquals("null", assertThrows(IllegalArgumentException.class,
                () -> AdValidationUtils.checkArgument(false, null)).getMessage());
        assertThrows(IllegalArgumentException.class, () -> AdValidationUtils.checkNotEmpty(null, "e"));
        assertThrows(IllegalArgumentException.class, () -> AdValidationUtils.checkNonNegative(-1));
        assertEquals(0, AdValidationUtils.checkNonNegative(0));
        assertEquals("7", assertThrows(NullPointerException.class,
                () -> AdValidationUtils.requireNotNull(null, 7)).getMessage());
        assertSame(session, AdValidationUtils.requireNotNull(session, 7));
        // floorMod follows the divisor's sign: -7 = 3 × (-3) + 2 gives 2, where -7 % 3 would give
        // -1.
        assertEquals(2, AdValidationUtils.floorMod(-7, 3));
        assertEquals(1, AdValidationUtils.floorMod(7, 3));

        // The second column's name is wrapped in backquotes, yet the lookup of "b" still finds it
        // at index 1, while "c" throws.
        MatrixCursor cursor = new MatrixCursor(new String[] {"a", "`b`"});
        assertEquals(0, AdValidationUtils.getColumnIndexOrThrowSafe(cursor, "a"));
        assertEquals(1, AdValidationUtils.getColumnIndexOrThrowSafe(cursor, "b"));
        assertThrows(IllegalArgumentException.class, () -> AdValidationUtils.getColumnIndexOrThrowSafe(cursor, "c"));
    }

    @Test
    public void permissionCheckGivesDeniedOrAppOpRefused() {
        TestSupport.resetState();
        Application app = RuntimeEnvironment.getApplication();
        String location = Manifest.permission.ACCESS_FINE_LOCATION;
        // Results: -1 while the permission is not granted; after granting, 0 for INTERNET and for
        // location while its app op is allowed; -2 once that op is set to MODE_IGNORED for this
        // uid and package.
        assertEquals(-1, AdValidationUtils.checkPermissionGranted(app, location));
        shadowOf(app).grantPermissions(location, Manifest.permission.INTERNET);
        assertEquals(0, AdValidationUtils.checkPermissionGranted(app, Manifest.permission.INTERNET));
        assertEquals(0, AdValidationUtils.checkPermissionGranted(app, location));
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.permissionToOp(location),
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, AdValidationUtils.checkPermissionGranted(app, location));
    }

    @Test
    public void scriptGoesToTheFirstPlaceOutsideComments() {
        TestSupport.resetState();
        // The cases in order: a commented <head> is skipped and an upper-case HEAD with an
        // attribute matches. Without an opening head the tag goes before </head>. A commented
        // <html> is skipped. <body> beats the first-element rule. The doctype is used. <header>
        // counts only as a first element. </html> is used because "</" is not "<" and a letter.
        // Finally, an unclosed comment leaves no match, so the tag is prepended.
        String[][] cases = {
                {"<!--<head>--><html><HEAD x>", "<!--<head>--><html><HEAD x>@"},
                {"a</head></html>", "a@</head></html>"},
                {"<!--<html>--><html><body>", "<!--<html>--><html>@<body>"},
                {"<p><body>", "<p>@<body>"},
                {"<!DOCTYPE html><p>", "<!DOCTYPE html>@<p>"},
                {"<!--<p>--> <header>", "<!--<p>--> @<header>"},
                {"a</html>", "a@</html>"},
                {"text <!-- <p>", "@text <!-- <p>"},
        };
        // J is the script body; line by line, c[1].replace puts this full tag wherever the
        // expected string has @.
        String tag = "<script type=\"text/javascript\">J</script>";
        for (String[] c : cases) {
            assertEquals(c[1].replace("@", tag), AdValidationUtils.injectScriptIntoHtml("J", c[0]));
        }
        // Empty html is rejected with IllegalArgumentException rather than returning just the tag.
        assertThrows(IllegalArgumentException.class, () -> AdValidationUtils.injectScriptIntoHtml("J", ""));
    }

    /**
     * A layout that reports its tag as its hint, so the test can see which ancestor applyHintText
     * picked.
     */
    static class HintLayout extends FrameLayout implements WithHint {
        HintLayout(Context context) {
            super(context);
        }

        @Override
        public CharSequence getHint() {
            return String.valueOf(getTag());
        }
    }

    @Test
    public void androidHelpers() {
        TestSupport.resetState();
        Application app = RuntimeEnvironment.getApplication();
        HintLayout outer = new HintLayout(app);
        HintLayout inner = new HintLayout(app);
        outer.setTag("outer");
        inner.setTag("inner");
        FrameLayout plain = new FrameLayout(app);
        View field = new View(app);
        outer.addView(inner);
        inner.addView(plain);
        plain.addView(field);
        BaseInputConnection connection = new BaseInputConnection(field, false);
        EditorInfo info = new EditorInfo();
        // A null connection gives null back. A real connection is returned unchanged, and hintText
        // comes from the nearest WithHint ancestor, inner rather than outer, passing over the
        // plain FrameLayout.
        assertNull(AndroidUtils.applyHintText(null, info, field));
        assertSame(connection, AndroidUtils.applyHintText(connection, info, field));
        assertEquals("inner", info.hintText);

        // Before external storage is mounted and writable, the internal cache directory is
        // returned even when external storage is preferred.
        assertEquals(app.getCacheDir(), AndroidUtils.resolveCacheDir(app, true));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once mounted with WRITE_EXTERNAL_STORAGE, the result is Android/data/<package>/cache
        // under external storage, and a .nomedia file is created in it.
        File external = AndroidUtils.resolveCacheDir(app, true);
        assertEquals(new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + app.getPackageName() + "/cache"), external);
        assertTrue(new File(external, ".nomedia").exists());
        assertEquals(app.getCacheDir(), AndroidUtils.resolveCacheDir(app, false));
        Context noCache = new ContextWrapper(app) {
            @Override
            public File getCacheDir() {
                return null;
            }
        };
        // When getCacheDir returns null, the path is built from /data/data/ and the package name.
        assertEquals(new File("/data/data/" + app.getPackageName() + "/cache"),
                AndroidUtils.resolveCacheDir(noCache, false));

        boolean[] ran = {false};
        // The runnable is queued rather than run inline, even from the main thread; it runs only
        // when the looper is idled.
        AndroidUtils.postToMainThread(() -> ran[0] = true);
        assertFalse(ran[0]);
        TestSupport.idleFor(0);
        assertTrue(ran[0]);

        // NaN passes through clampFloat unchanged. When min is greater than max, clampInt(3, 4, 2)
        // returns 4, the min, because 3 is below it.
        assertTrue(Float.isNaN(AndroidUtils.clampFloat(Float.NaN, 0f, 1f)));
        assertEquals(1f, AndroidUtils.clampFloat(3f, 0f, 1f), 0f);
        assertEquals(0, AndroidUtils.clampInt(-3, 0, 9));
        assertEquals(9, AndroidUtils.clampInt(30, 0, 9));
        assertEquals(4, AndroidUtils.clampInt(3, 4, 2));

        StringBuilder text = new StringBuilder();
        // null appends "null". A context appends its class name, here the anonymous
        // SupportHelpersTest$1, then "{" and its identity hash in hex, with nothing after.
        AndroidUtils.appendIdentity(null, text);
        AndroidUtils.appendIdentity(noCache, text.append(' '));
        assertEquals("null SupportHelpersTest$1{" + Integer.toHexString(System.identityHashCode(noCache)),
                text.toString());
    }
}
