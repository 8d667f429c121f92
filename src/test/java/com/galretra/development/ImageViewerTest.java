/*
 * Robolectric tests that drive ImageViewer and ZoomableImageView against wallpapers served by the
 * ContentServer started in ServedContent. Each viewer test first calls prepare, which clears
 * shared static state and then fills MainActivity.adItems and the MyApplication settings, so no
 * wallpaper list or ad setting carries over from an earlier test. Viewers start with the IMAGE_URL
 * and POSITION extras. Each step advances the main looper through TestSupport.idleFor and
 * idleUntil until images load or ad timers fire. The touch, pinch and assertMatrix helpers feed
 * gestures straight to the views and read the resulting image matrix.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.oman27.wallpaperfreefire.R;

import ads.MainActivityAdHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowScaleGestureDetector;
import org.robolectric.shadows.ShadowToast;

/** The wallpaper viewer (ImageViewer, ZoomableImageView, its AdMob callback). */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest extends ServedContent {
    /** Strings in items become wallpapers of that photo; anything else stays an ad entry. */
    private static void prepare(String adType, Object... items) {
        // Resetting comes first so that the values set below are not wiped, and so that nothing
        // from an earlier test is left in adItems or the counters.
        TestSupport.resetState();
        // The ImageLoader singleton outlives a test. Destroying it here means each test starts
        // with an uninitialised loader rather than one left configured by an earlier activity.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        MyApplication.adType = adType;
        // Every photo URL is built from this base, so url() gives the right address only after
        // prepare has run.
        MyApplication.wallpapersBaseUrl = server.baseUrl() + "/wallpapers/ferefire/";
        // This is the interval for tests that do not set their own. admobViewer lowers it to 2 so
        // that two clicks on next reach it.
        MyApplication.intervalInterstitialView = 5;
        MyApplication.cannotBack = false;
        // Strings become MainActivityAdHolder entries with a null interstitial. Anything else,
        // such as a NativeAd, is added as it is, so list indexes follow the argument order. For
        // example, ("wp1.png", native, "wp2.png", "wp3.png") puts the ad at index 1 and wp3 at
        // index 3.
        for (Object item : items) {
            MainActivity.adItems.add(item instanceof String
                    ? new MainActivityAdHolder("name", (String) item, (InterstitialAd) null, false) : item);
        }
    }

    private static String url(String photo) {
        return MyApplication.wallpapersBaseUrl + photo;
    }

    /** The viewer at position 0, opened with the extras AdAdapter sends. */
    private static ImageViewer open() {
        return start().get();
    }

    private static ActivityController<ImageViewer> start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewer.class)
                .putExtra("IMAGE_URL", url("wp1.png")).putExtra("POSITION", 0);
        // setup() takes the activity through create, start and resume, so the viewer begins
        // loading wp1 before it is returned.
        return Robolectric.buildActivity(ImageViewer.class, intent).setup();
    }

    private static void awaitImage(ImageViewer viewer) {
        // The loading bar turning GONE marks that the image request has finished. The width check
        // then confirms that a 360 px wide bitmap actually reached the view, not just that loading
        // stopped.
        TestSupport.idleUntil(() -> viewer.loadingBar.getVisibility() == View.GONE);
        assertEquals(360f, viewer.imageView.originalWidth, 0);
    }

    /** Next: the photo's URL, the progress bar and an empty view until that image has come. */
    private static void next(ImageViewer viewer, String photo) {
        // These checks run before the looper is advanced. They show that the URL, the progress bar
        // and the cleared drawable all change at once on click, so the old picture is never shown
        // under the new URL.
        viewer.nextButton.performClick();
        assertEquals(url(photo), viewer.imageUrl);
        assertEquals(View.VISIBLE, viewer.loadingBar.getVisibility());
        assertNull(viewer.imageView.getDrawable());
        awaitImage(viewer);
    }

    @Test
    public void tapInGridOpensViewerAndNextSkipsNativeAd() {
        // The native ad sits at index 1, between the first and second wallpapers.
        prepare("admob", "wp1.png", new NativeAd("native"), "wp2.png", "wp3.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.img_android).performClick();
        // The viewer is built from the intent MainActivity actually started, so it receives the
        // same extras a real tap sends.
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        awaitImage(viewer);
        assertEquals(url("wp1.png"), viewer.imageUrl);

        // From position 0, next lands on index 2 and passes over the native ad. That is why the
        // final position is 3 and not 2.
        next(viewer, "wp2.png");
        next(viewer, "wp3.png");
        assertEquals(3, viewer.position);
    }

    @Test
    public void nextAndPrevWrapAtBothEndsAndMenuSetsCurrentImage() {
        // The list is [wp1, wp2, native ad], so the only ad is at the end, where wrapping happens.
        prepare("none", "wp1.png", "wp2.png", new NativeAd("native"));
        ImageViewer viewer = open();
        // Going back from 0 wraps to the last wallpaper, index 1, and passes over the trailing ad.
        viewer.prev(null);
        assertEquals(1, viewer.position);
        assertEquals(url("wp2.png"), viewer.imageUrl);
        // Going forward from 1 finds only the ad after it, so it wraps to 0.
        viewer.next(null);
        assertEquals(0, viewer.position);
        assertEquals(url("wp1.png"), viewer.imageUrl);
        // This moves to wp2 again. The menu check then shows that Set wallpaper passes the image
        // currently shown, not the one the viewer was opened with.
        viewer.next(null);

        shadowOf(viewer).clickMenuItem(R.id.set_wallpaper);
        Intent set = shadowOf(viewer).getNextStartedActivity();
        assertEquals(SetAsWallpaperActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(url("wp2.png"), set.getStringExtra("IMAGE_URL"));
    }

    /** A pause at the click cap strips the native ad; next and prev then wrap at the new end. */
    @Test
    public void nextAndPrevWrapAtListEndAfterPauseAtClickCapStripsNativeAd() {
        prepare("admob", "wp1.png", new NativeAd("native"), "wp2.png", "wp3.png");
        // With clicks already at the cap, the pause and resume below remove the native ad from
        // adItems, shrinking it from 4 entries to 3. That leaves wp3 at index 2.
        MyApplication.adClickCount = MyApplication.maxTotalAdClick;
        ImageViewer viewer = start().pause().resume().get();
        assertEquals(3, MainActivity.adItems.size());
        viewer.next(null);
        viewer.next(null);
        assertEquals(url("wp3.png"), viewer.imageUrl);
        // After the removal, next from the last index (2) wraps to 0, and prev from 0 wraps back
        // to 2.
        viewer.next(null);
        assertEquals(0, viewer.position);
        assertEquals(url("wp1.png"), viewer.imageUrl);
        viewer.prev(null);
        assertEquals(2, viewer.position);
        assertEquals(url("wp3.png"), viewer.imageUrl);
    }

    /** AdMob viewer, interval 2: the banner after 1.5 s (on the 2 s tick), the interstitial at 3 s. */
    private static ImageViewer admobViewer() {
        prepare("admob", "wp1.png", "wp2.png", "wp3.png");
        MyApplication.intervalInterstitialView = 2;
        MyApplication.loadInterstitialViewAfter = 3000;
        MyApplication.loadBannerViewAfter = 1500;
        MyApplication.adInterstitialViewId = "view-interstitial";
        MyApplication.adBannerViewId = "view-banner";
        ImageViewer viewer = open();
        // At 1.2 s the banner, due at 1.5 s, and the interstitial, due at 3 s, are both still
        // absent.
        TestSupport.idleFor(1200);
        assertEquals(0, viewer.adContainer.getChildCount());
        assertFalse(viewer.interstitialLoaded);
        // By the time the interstitial has loaded, the banner must already be the first child of
        // the container.
        TestSupport.idleUntil(() -> viewer.interstitialLoaded);
        assertEquals(viewer.adMobBanner, viewer.adContainer.getChildAt(0));
        // One click is below the interval of 2, so no countdown starts. The second click reaches
        // the interval and creates adMobTimer.
        viewer.next(null);
        assertNull(viewer.adMobTimer);
        viewer.next(null);
        assertNotNull(viewer.adMobTimer);
        TestSupport.idleFor(100);
        assertEquals("Ad will be shown in 5 seconds", ShadowToast.getTextOfLatestToast());
        return viewer;
    }

    @Test
    public void countdownAtIntervalShowsAdmobInterstitialAndLoadsNextLater() {
        ImageViewer viewer = admobViewer();
        // After 5.2 s the 5-second countdown has finished. The interstitial has been shown, the
        // timer cleared, the loaded flag dropped and adCounter reset to 0.
        TestSupport.idleFor(5200);
        assertTrue(ShadowToast.showedToast("Ad shown"));
        assertNull(viewer.adMobTimer);
        assertFalse(viewer.interstitialLoaded);
        assertEquals(0, viewer.adCounter);
        // The next interstitial is still missing at 2.8 s and present at 3.2 s, which matches the
        // 3000 ms loadInterstitialViewAfter delay starting after the ad is shown.
        TestSupport.idleFor(2800);
        assertFalse(viewer.interstitialLoaded);
        TestSupport.idleFor(400);
        assertTrue(viewer.interstitialLoaded);
    }

    @Test
    public void backDuringCountdownWaitsWithCannotBackElseCancels() {
        ImageViewer viewer = admobViewer();
        // While cannotBack is set, back during the countdown only shows a toast and leaves the
        // activity running.
        MyApplication.cannotBack = true;
        viewer.onBackPressed();
        assertEquals("Please wait...", ShadowToast.getTextOfLatestToast());
        assertFalse(viewer.isFinishing());

        // With cannotBack cleared, the toolbar's home item cancels the countdown and finishes the
        // activity. Six seconds later no ad has been shown, and the loaded interstitial is still
        // unused, so interstitialLoaded stays true.
        MyApplication.cannotBack = false;
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertEquals("Ad canceled", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        TestSupport.idleFor(6000);
        assertFalse(ShadowToast.showedToast("Ad shown"));
        assertTrue(viewer.interstitialLoaded);
    }

    private static void touch(View view, int action, float x, float y) {
        // MotionEvent.obtain takes the down time, event time, action, x, y and meta state. Both
        // times are 0 because only the position matters to these views.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void tapTogglesToolbarAndButtonsButDragDoesNot() {
        prepare("none", "wp1.png");
        ImageViewer viewer = open();
        View[] bars = {viewer.findViewById(R.id.toolbar_view), viewer.prevButton, viewer.nextButton};
        // A 50 px move between down and up counts as a drag, so the bars keep their starting
        // visibility.
        touch(viewer.imageView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(viewer.imageView, MotionEvent.ACTION_UP, 60, 10);
        for (View bar : bars) {
            assertEquals(View.VISIBLE, bar.getVisibility());
        }
        // Moves of 1 to 2 px count as taps. The first tap hides the toolbar and both buttons, and
        // the second shows them again.
        for (int visibility : new int[] {View.GONE, View.VISIBLE}) {
            touch(viewer.imageView, MotionEvent.ACTION_DOWN, 10, 10);
            touch(viewer.imageView, MotionEvent.ACTION_UP, 11, 12);
            for (View bar : bars) {
                assertEquals(visibility, bar.getVisibility());
            }
        }
    }

    private static void pinch(ZoomableImageView view, float factor) {
        // The listener is called directly with a scale factor and a focus set on the shadow
        // detector, so no touch sequence has to produce the pinch. A focus of (100, 100) is the
        // centre of the 200 px test view.
        ShadowScaleGestureDetector detector = shadowOf(view.scaleDetector);
        detector.setScaleFactor(factor);
        detector.setFocusXY(100, 100);
        detector.getListener().onScaleBegin(view.scaleDetector);
        detector.getListener().onScale(view.scaleDetector);
    }

    /**
     * Only the x scale and the two translations are compared, with a tolerance of 1e-3 to absorb
     * float rounding.
     */
    private static void assertMatrix(ZoomableImageView view, float scale, float x, float y) {
        float[] values = new float[9];
        view.matrix.getValues(values);
        assertEquals(scale, values[Matrix.MSCALE_X], 1e-3);
        assertEquals(x, values[Matrix.MTRANS_X], 1e-3);
        assertEquals(y, values[Matrix.MTRANS_Y], 1e-3);
    }

    @Test
    public void pinchStaysBetweenFitAndMaxAndDragLeavesNoGap() {
        // This test builds the view on its own, so it needs only the static reset and not prepare.
        TestSupport.resetState();
        ZoomableImageView view = new ZoomableImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(Bitmap.createBitmap(50, 100, Bitmap.Config.ARGB_8888));
        int exactly200 = View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY);
        view.measure(exactly200, exactly200);
        // A 50x100 bitmap in a 200x200 view fits at min(200/50, 200/100) = 2. That gives a 100x200
        // image, centred horizontally at (200 − 100) / 2 = 50, with y = 0.
        assertMatrix(view, 2, 50, 0);
        view.setMaxZoom(3);

        // A factor of 10 is clamped to the maximum zoom of 3, giving a matrix scale of 2 × 3 = 6.
        // Around the focus (100, 100), x = 100 − (100 − 50) × 3 = −50 and y = 100 − 100 × 3 =
        // −200, so the image is now 300x600.
        pinch(view, 10);
        assertEquals(3, view.scale, 0);
        assertMatrix(view, 6, -50, -200);
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        // A drag of (+300, +500) would open a gap at the top left, so the translation is clamped
        // to (0, 0).
        touch(view, MotionEvent.ACTION_MOVE, 400, 600);
        assertMatrix(view, 6, 0, 0);
        // A drag of (−1400, −1600) is clamped at the far edges: 200 − 300 = −100 and 200 − 600 =
        // −400.
        touch(view, MotionEvent.ACTION_MOVE, -1000, -1000);
        assertMatrix(view, 6, -100, -400);
        touch(view, MotionEvent.ACTION_UP, -1000, -1000);

        // A factor of 0.01 is clamped back to the fit scale, 1, which is matrix scale 2. Shrinking
        // by a third around (100, 100) moves x from −100 to 100 − 200/3. Y, where the image
        // exactly fills the view height, settles at 0.
        pinch(view, 0.01f);
        assertEquals(1, view.scale, 0);
        assertMatrix(view, 2, 100 - 200 / 3f, 0);
        // At fit scale this drag leaves the matrix exactly as it was.
        touch(view, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 150, 180);
        assertMatrix(view, 2, 100 - 200 / 3f, 0);
    }
}
