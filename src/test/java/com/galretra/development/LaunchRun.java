/*
 * Runs the whole app start under Robolectric against a ContentServer, with the remoteconfig.url
 * system property set to its config URL. launch resolves the launcher intent from the package
 * manager and starts the splash activity. It records each new loading text until the splash starts
 * another activity, then starts that activity and waits until every wallpaper thumbnail has a
 * picture. It prints the splash progress, the grid and the banner, then draws the decor view into
 * a PNG. The qualifiers fix a 411x891 dp xxhdpi screen, and NATIVE graphics mode makes the drawing
 * produce real pixels.
 */
package com.galretra.development;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import contenthost.ContentServer;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): the content stand-in serves the config and the wallpapers, and the app
 * starts as a phone starts it, from the Application to the manifest's launcher activity and on to the
 * home grid. Prints what each screen shows and writes target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchRun {
    private static ContentServer server;

    @BeforeClass
    public static void startContentHost() throws Exception {
        // The property can only be set once the server is running, because configUrl comes from
        // it.
        server = ContentServer.start();
        System.setProperty("remoteconfig.url", server.configUrl());
    }

    @AfterClass
    public static void stopContentHost() {
        server.stop();
    }

    @Test
    public void launch() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the activity that the manifest marks as launcher, so the
        // test follows the manifest rather than naming a class.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launcher);
        TextView loading = splash.findViewById(com.oman27.wallpaperfreefire.R.id.loading_splash);
        System.out.println("Splash: " + loading.getText());

        List<String> seen = new ArrayList<>();
        // A text is recorded only when it differs from the last one recorded, so repeated polls of
        // the same message are kept once. peek leaves the started intent in place for
        // getNextStartedActivity below.
        TestSupport.idleUntil(() -> {
            String text = loading.getText().toString();
            if (seen.isEmpty() || !seen.get(seen.size() - 1).equals(text)) {
                seen.add(text);
            }
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        System.out.println("Splash progress: " + String.join(" ", seen));

        Activity main = start(shadowOf(splash).getNextStartedActivity());
        // The grid counts as ready only when every thumbnail view has a drawable.
        TestSupport.idleUntil(() -> thumbnailsShown(main.getWindow().getDecorView()));
        System.out.println("Home screen: " + main.getClass().getSimpleName() + " \"" + main.getTitle() + "\"");
        System.out.println("  grid, row by row: " + HomeScreenTest.grid((MainActivity) main));
        System.out.println("  banner: " + describe(MainActivity.adContainer));

        TestSupport.idleFor(1000);
        View root = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which is set by the Config qualifiers.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The path is relative to the working directory, so the target directory must already
        // exist or the stream throws. try-with-resources closes the file even if compress fails.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home-screen.png");
    }

    /** Starts an activity the way the system would for this intent. */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the intent's component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** True when every wallpaper thumbnail in the view tree has its picture. */
    private static boolean thumbnailsShown(View view) {
        // A thumbnail's own children are not searched. A tree with no img_android view at all
        // counts as shown.
        if (view.getId() == com.oman27.wallpaperfreefire.R.id.img_android) {
            return ((ImageView) view).getDrawable() != null;
        }
        boolean shown = true;
        // The instanceof test is part of the loop condition, so a leaf view skips the loop and
        // returns true.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown &= thumbnailsShown(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /**
     * TextViews give their quoted text. Other views give their simple class name, and a group with
     * children adds them in brackets, for example LinearLayout ["Ad", ImageView]. An empty group
     * gets no brackets.
     */
    private static String describe(View view) {
        if (view instanceof TextView) {
            return "\"" + ((TextView) view).getText() + "\"";
        }
        StringBuilder text = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(i == 0 ? " [" : ", ").append(describe(((ViewGroup) view).getChildAt(i)));
            }
            text.append(((ViewGroup) view).getChildCount() > 0 ? "]" : "");
        }
        return text.toString();
    }
}
