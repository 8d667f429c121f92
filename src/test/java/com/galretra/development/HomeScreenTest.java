/*
 * Tests MainActivity's grid, its ads and its menu. The static lists MainActivity.adItems and
 * nativeAds are filled directly, and MyApplication's URLs point at a local ContentServer.
 * wallpapers() loads one interstitial and attaches it to every wallpaper item, and home() builds
 * the activity and idles so thumbnails and ads can arrive. shape() and grid() turn the static list
 * and the laid-out recycler view into short strings, so layout expectations read as text, and
 * tap() and opened() report the POSITION extra of the viewer that starts. All state is static and
 * is cleared by TestSupport.resetState at the start of each test.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.oman27.wallpaperfreefire.R;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.unity3d.ads.UnityAds;

import contenthost.ContentServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.AdAdapter;
import ads.MainActivityAdHolder;
import ads.NativeAdManager;
import ads.StartAppAdEventListener;

/** The home grid, its ads and its menu, on adItems built the way SplashActivity.loadAssets does. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private static ContentServer server;

    /**
     * One server serves every test in the class. It starts before the first test and stops after
     * the last.
     */
    @BeforeClass
    public static void startContentHost() throws Exception {
        server = ContentServer.start();
        System.clearProperty("remoteconfig.url");
    }

    @AfterClass
    public static void stopContentHost() {
        server.stop();
    }

    /** Builds count wallpapers holding the splash's loaded interstitial, for the given network. */
    private static void wallpapers(String adType, int count) {
        // Waits for the Application's config load to finish before writing these settings over it.
        TestSupport.idleUntil(() -> MyApplication.configLoaded);
        MyApplication.adType = adType;
        MyApplication.wallpapersBaseUrl = server.baseUrl() + "/wallpapers/ferefire/";
        MyApplication.thumbnailsBaseUrl = MyApplication.wallpapersBaseUrl + "thumbnails/";
        InterstitialAd[] loaded = new InterstitialAd[1];
        // The load callback runs on the main looper, so loaded[0] is filled only by the idle
        // below. If the load has not completed, every item gets null.
        InterstitialAd.load(RuntimeEnvironment.getApplication(), "home", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        loaded[0] = ad;
                    }
                });
        TestSupport.idleFor(100);
        for (int i = 1; i <= count; i++) {
            // Picture names cycle through six files. For example, i=7 gives (6 % 6) + 1 = 1, so
            // the seventh item uses wp1.png.
            MainActivity.adItems.add(new MainActivityAdHolder("W" + i, "wp" + ((i - 1) % 6 + 1) + ".png", loaded[0], true));
        }
    }

    private static ActivityController<MainActivity> home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling after setup lets thumbnails, banners and other posted work settle before the test
        // looks at the screen.
        TestSupport.idleFor(100);
        return controller;
    }

    /** adItems as '.' for a wallpaper and 'A' for anything else. */
    /** A dot per wallpaper and a letter per ad: A for the first distinct ad, B for the next... */
    private static String shape() {
        StringBuilder text = new StringBuilder();
        java.util.List<Object> ads = new java.util.ArrayList<>();
        // Ads are matched with contains/indexOf, so equal ad objects share one letter.
        for (Object item : MainActivity.adItems) {
            if (!(item instanceof MainActivityAdHolder) && !ads.contains(item)) {
                ads.add(item);
            }
            text.append(item instanceof MainActivityAdHolder ? '.' : (char) ('A' + ads.indexOf(item)));
        }
        return text.toString();
    }

    /** The grid row by row: each cell's wallpaper name, or the texts an ad cell shows ("ad" when none). */
    static String grid(MainActivity main) {
        StringBuilder text = new StringBuilder();
        // Each child of the recycler view's first child is taken as one row, and each row's
        // children as its cells.
        ViewGroup rows = (ViewGroup) main.recyclerView.getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            text.append('[');
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView name = row.getChildAt(c).findViewById(R.id.tv_android);
                // Wallpaper cells have a tv_android label. Any other cell is described by all of
                // its non-empty texts joined with " · ", or "ad" when it has none.
                String shown = name != null ? name.getText().toString() : texts(row.getChildAt(c), new StringBuilder());
                text.append(c > 0 ? "," : "").append(shown.isEmpty() ? "ad" : shown);
            }
            text.append(']');
        }
        return text.toString();
    }

    private static String texts(View view, StringBuilder shown) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.append(shown.length() > 0 ? " · " : "").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), shown);
        }
        return shown.toString();
    }

    private static List<View> thumbnails(View view, List<View> found) {
        return views(view, R.id.img_android, found);
    }

    /**
     * Unlike a full search, this does not look inside a view that already matched.
     */
    private static List<View> views(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** Taps the wallpaper cell at index and returns the POSITION of the viewer started at once, or -1. */
    private static int tap(MainActivity main, int index) {
        thumbnails(main.recyclerView, new ArrayList<>()).get(index).performClick();
        return opened(main);
    }

    private static int opened(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        // -1 means nothing started at once, and -2 means a screen started without a POSITION
        // extra.
        return next == null ? -1 : next.getIntExtra("POSITION", -2);
    }

    @Test
    public void tapOnSecondWallpaperOpensViewer() {
        TestSupport.resetState();
        wallpapers("admob", 6);
        MainActivity main = home().get();
        TestSupport.idleUntil(() -> thumbnails(main.recyclerView, new ArrayList<>()).stream()
                .allMatch(v -> ((ImageView) v).getDrawable() != null));
        // Six wallpapers in two columns make three rows.
        assertEquals("[W1,W2][W3,W4][W5,W6]", grid(main));

        thumbnails(main.recyclerView, new ArrayList<>()).get(1).performClick();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageViewer.class.getName(), viewer.getComponent().getClassName());
        assertEquals(MyApplication.wallpapersBaseUrl + "wp2.png", viewer.getStringExtra("IMAGE_URL"));
        assertEquals(1, viewer.getIntExtra("POSITION", -1));
    }

    @Test
    public void interstitialAtIntervalOrFirstTapWithFlagAndNeverPastClickCap() {
        TestSupport.resetState();
        wallpapers("admob", 6);
        MyApplication.intervalInterstitialHome = 2;
        MyApplication.showAdOnFirstContent = false;
        MainActivity main = home().get();

        // With the interval at 2, the first two taps open the viewer at once. The third shows the
        // interstitial first, which counts one shown ad.
        assertEquals(0, tap(main, 0));
        assertEquals(1, tap(main, 1));
        // At the interval the interstitial shows first; the viewer opens when it is dismissed.
        assertEquals(-1, tap(main, 2));
        TestSupport.idleFor(100);
        assertEquals(2, opened(main));
        assertEquals(1, AdAdapter.adsShown);

        // A first open (adsShown 0) shows it only with show_ad_on_first_content.
        AdAdapter.adsShown = 0;
        MyApplication.showAdOnFirstContent = true;
        assertEquals(-1, tap(main, 3));
        TestSupport.idleFor(100);
        assertEquals(3, opened(main));

        MyApplication.adClickCount = MyApplication.maxTotalAdClick;
        AdAdapter.adsShown = 2;
        // Past the click cap: no interstitial.
        assertEquals(4, tap(main, 4));
    }

    @Test
    public void firstTapWithFlagButNoInterstitialOpensViewerAndLoadsOne() {
        TestSupport.resetState();
        TestSupport.idleUntil(() -> MyApplication.configLoaded);
        MyApplication.adType = "admob";
        MyApplication.showAdOnFirstContent = true;
        // A wallpaper with no interstitial and its flag off. The first tap must still open the
        // viewer, and the adapter then loads its own ad.
        MainActivity.adItems.add(new MainActivityAdHolder("W1", "wp1.png", (InterstitialAd) null, false));
        MainActivity main = home().get();
        assertEquals(0, tap(main, 0));
        TestSupport.idleFor(100);
        assertNotNull(((AdAdapter) main.recyclerView.getAdapter()).interstitialAd);
    }

    private static String interleaved(String adType, int count, int ads) {
        // Both lists are cleared so that each call's shape reflects only this build.
        MainActivity.adItems.clear();
        MainActivity.nativeAds.clear();
        wallpapers(adType, count);
        // jumlahNative sets how many native ads are asked for.
        MyApplication.jumlahNative = ads;
        NativeAdManager manager = new NativeAdManager(RuntimeEnvironment.getApplication());
        if (adType.equals("admob")) {
            manager.loadNativeAds(true);
        } else {
            manager.startAppNativeAd = new StartAppNativeAd(manager.context);
            // StartApp ads are requested with the same count, and the listener puts them into
            // adItems when they arrive.
            manager.startAppNativeAd.loadAd(new NativeAdPreferences().setAdsNumber(ads), new StartAppAdEventListener(manager));
        }
        TestSupport.idleFor(100);
        return shape();
    }

    // Examples from the comments in NativeAdManager: one ad near the middle on an even index, several
    // every (even gap) - 1 places; a native row takes both columns.
    @Test
    public void nativeAdsTakeBothColumnsWhereInterleavingPutsThem() {
        TestSupport.resetState();
        // Six wallpapers and one ad place the ad at index 2.
        assertEquals("..A....", interleaved("admob", 6, 1));
        // Nine wallpapers and three ads place the ads at indexes 4, 7 and 10.
        assertEquals("....A..B..C.", interleaved("admob", 9, 3));
        MainActivity main = home().get();
        // Each native row spans both columns, so the next wallpaper starts a new row. W9 ends
        // alone in the last row.
        assertEquals("[W1,W2][W3,W4][Ad · Ad][W5,W6][Ad · Ad][W7,W8][Ad · Ad][W9]", grid(main));
        // Each template row holds its own ad.
        List<Object> shown = new ArrayList<>();
        views(main.recyclerView, R.id.my_template, new ArrayList<>()).forEach(template -> shown.add(template.getTag()));
        // The template tags, read in grid order, equal nativeAds, so no row reuses another row's
        // ad.
        assertEquals(MainActivity.nativeAds, shown);
        // For StartApp, eight wallpapers and one ad give index 4. Nine wallpapers and two ads give
        // 4 and 7.
        assertEquals("....A....", interleaved("startapp", 8, 1));
        assertEquals("....A..B...", interleaved("startapp", 9, 2));
        // Each StartApp row shows its own ad.
        assertEquals("[W1,W2][W3,W4][Ad 1 · Placeholder native ad number 1. · Install][W5,W6]"
                + "[Ad 2 · Placeholder native ad number 2. · Open][W7,W8][W9]", grid(home().get()));
    }

    @Test
    public void applovinRowsEachShowTheirOwnAdOnResume() {
        TestSupport.resetState();
        wallpapers("applovin", 6);
        // String items at indexes 2 and 5 stand for AppLovin native slots. Each becomes a
        // full-width row with no text.
        MainActivity.adItems.add(2, "Native Applovin 2");
        MainActivity.adItems.add(5, "Native Applovin 5");
        ActivityController<MainActivity> controller = home();
        // The rows are filled when the screen resumes, so a pause and resume come before reading
        // the grid.
        controller.pause().resume();
        assertEquals("[W1,W2][Ad][W3,W4][Ad][W5,W6]", grid(controller.get()));
    }

    @Test
    public void freshNativeReloadDropsAdjacentOldAds() {
        TestSupport.resetState();
        wallpapers("admob", 4);
        // Two old native ads sit next to each other. Four dots afterwards means a fresh reload
        // removed both and added none.
        MainActivity.adItems.add(2, new NativeAd("old"));
        MainActivity.adItems.add(2, new NativeAd("old"));
        new NativeAdManager(RuntimeEnvironment.getApplication()).loadNativeAds(false);
        assertEquals("....", shape());
    }

    @Test
    public void menuOpensMoreAppsAndAsksForReview() {
        TestSupport.resetState();
        wallpapers("admob", 2);
        MainActivity main = home().get();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu();
        assertTrue(menu.performIdentifierAction(R.id.more_apps, 0));
        assertEquals(AppsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The review request completes asynchronously, so idling is needed before reviewInfo is
        // set.
        assertTrue(menu.performIdentifierAction(R.id.rate_app, 0));
        TestSupport.idleFor(100);
        assertNotNull(main.reviewInfo);
    }

    @Test
    public void bannerClickCountsAndClickCapClearsHomeAds() {
        TestSupport.resetState();
        wallpapers("admob", 4);
        MainActivity.adItems.add(2, new NativeAd("native"));
        // With the cap at 1, a single banner click reaches it.
        MyApplication.maxTotalAdClick = 1;
        home();
        View banner = MainActivity.adContainer.getChildAt(0);
        assertTrue(banner instanceof AdView);
        banner.performClick();
        assertEquals(1, MyApplication.adClickCount);
        assertEquals(0, MainActivity.adContainer.getChildCount());
        assertEquals(View.GONE, MainActivity.homeAdLayout.getVisibility());
        // Reaching the cap also removes the native ad from adItems, leaving the four wallpapers.
        assertEquals("....", shape());

        // A home screen built after the cap shows no banner either.
        home();
        assertEquals(0, MainActivity.adContainer.getChildCount());
        assertEquals(View.GONE, MainActivity.homeAdLayout.getVisibility());
    }

    @Test
    public void unityReturnAdPendingOnResumeIsShownThenReloaded() {
        TestSupport.resetState();
        wallpapers("unity", 2);
        UnityAds.initialize(RuntimeEnvironment.getApplication(), "game", false, null);
        ActivityController<MainActivity> controller = home();
        // Not ready but pending: the resume must show the pending return ad.
        AppOpenAdManager.isUnityAdReady = false;
        AppOpenAdManager.isUnityReturnPending = true;
        controller.pause().resume();
        boolean[] showing = new boolean[1];
        // Runs after the show's first step (start) and before its completion.
        new Handler(Looper.getMainLooper()).post(() -> showing[0] = AppOpenAdManager.isFullScreenAdShowing);
        TestSupport.idleFor(100);
        assertTrue(showing[0]);
        // After the show completes, both flags are cleared and a new ad has loaded, so the ready
        // flag is set again.
        assertFalse(AppOpenAdManager.isUnityReturnPending || AppOpenAdManager.isFullScreenAdShowing);
        assertTrue(AppOpenAdManager.isUnityAdReady);
    }
}
