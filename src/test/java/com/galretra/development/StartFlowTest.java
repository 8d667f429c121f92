/*
 * Drives the app's launch path under Robolectric: each test builds the splash from the package's
 * launch intent, advances the main looper until the splash has started its next activity, then
 * builds MainActivity from that intent and checks the grid and banner it shows. Two ContentServers
 * live for the whole class: server for the default content, and variant for the config that
 * serveAssets rewrites in a temp directory. The system property remoteconfig.url is switched
 * between them (or to a dead port), and the @After method always sets it back to server. Tests
 * start with TestSupport.resetState because app and library statics outlive a test.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.ump.ConsentInformation;

import contenthost.ContentServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** From the launcher through the splash to the home grid, on served content, and its branches. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private static ContentServer server;
    /**
     * Started while content.dir names the temp directory; variantConfig is the remote-config.json
     * inside it that serveAssets writes.
     */
    private static ContentServer variant;
    private static Path variantConfig;

    @BeforeClass
    public static void startContentHosts() throws Exception {
        server = ContentServer.start();
        System.setProperty("remoteconfig.url", server.configUrl());
        Path dir = Files.createTempDirectory("startflow");
        variantConfig = dir.resolve("remote-config.json");
        // content.dir is set only around variant's start and cleared at once, so server's start
        // never sees it.
        System.setProperty("content.dir", dir.toString());
        variant = ContentServer.start();
        System.clearProperty("content.dir");
    }

    @AfterClass
    public static void stopContentHosts() {
        server.stop();
        variant.stop();
    }

    /**
     * Runs after every test, failing ones too, so a test that pointed remoteconfig.url at variant
     * or at a dead port can't leak that into the next test.
     */
    @After
    public void servedConfig() {
        System.setProperty("remoteconfig.url", server.configUrl());
    }

    private static SplashActivity splash() {
        return launch().get();
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the splash has begun its work
     * before the controller is returned; the intent is the launcher's own, with the same action
     * and category a tap on the icon gives.
     */
    private static ActivityController<SplashActivity> launch() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launch).setup();
    }

    /** Serves the template with json_assets changed, and points the config service at it. */
    private static void serveAssets(String changes, String removed) throws Exception {
        // Reads the template afresh on each call, so changes from an earlier call never pile up.
        JSONObject config = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/content/remote-config.json"))));
        JSONObject assets = config.getJSONObject("json_assets");
        // Removing a key that isn't there changes nothing, which is how callers pass "" to remove
        // nothing; serveAssets("{}", "app_name") leaves json_assets without app_name.
        assets.remove(removed);
        // Parsed leniently, so unquoted keys and single-quoted strings, as in the suspension test,
        // are accepted; each key replaces or adds one entry of json_assets.
        JSONObject put = new JSONObject(changes);
        for (java.util.Iterator<String> keys = put.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assets.put(key, put.get(key));
        }
        Files.write(variantConfig, config.toString().getBytes());
        // Switched only after the file is written, so the next splash gets the changed config.
        System.setProperty("remoteconfig.url", variant.configUrl());
    }

    private static void assertLoadingError(SplashActivity splash) {
        // Waits for the error text, then gives three more seconds of clock so a start that came
        // late after the failure would still show up in the check below.
        TestSupport.idleUntil(() -> splash.loadingText.getText().toString().startsWith("Loading data error"));
        TestSupport.idleFor(3000);
        assertTrue(MyApplication.dataLoadFailed);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /**
     * The class name of adContainer's first child, or "" when it has none; the unity case below
     * expects "".
     */
    private static String banner() {
        return MainActivity.adContainer.getChildCount() == 0 ? "" : MainActivity.adContainer.getChildAt(0).getClass().getSimpleName();
    }

    private static MainActivity toHomeFrom(SplashActivity splash) {
        // peek waits without consuming the intent; getNextStartedActivity then takes that same
        // intent, so MainActivity is built with whatever extras the splash put in it.
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void launcherReachesHomeGridWithNativeAd() {
        TestSupport.resetState();
        SplashActivity splash = splash();
        MainActivity main = toHomeFrom(splash);

        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, splash.consentInfo.getConsentStatus());
        assertEquals("admob", MyApplication.adType);
        // The banner is read only after 100 ms more of clock.
        TestSupport.idleFor(100);
        assertEquals("AdView", banner());
        // Six wallpapers in pairs with the ad row third: it sits at index 4 of the items, which is
        // (6 + 2) / 2 as traced in the last test.
        assertEquals("[Red Circle,Blue Square][Green Triangle,Yellow Diamond][Ad · Ad][Purple Hexagon,Orange Cross]",
                HomeScreenTest.grid(main));
    }

    @Test
    public void noConfigAnswerOrAssetsWithoutAppNameLeaveSplashOnError() throws Exception {
        TestSupport.resetState();
        // Port 1 on the loopback address has nothing listening in the normal case, so the config
        // request can't connect.
        System.setProperty("remoteconfig.url", "http://127.0.0.1:1/remote-config");
        assertLoadingError(splash());

        // Second branch: the config answers, but its json_assets has no app_name.
        serveAssets("{}", "app_name");
        assertLoadingError(splash());
    }

    @Test
    public void suspendedAppOpensRedirectLink() throws Exception {
        TestSupport.resetState();
        // Removes nothing ("") and adds the redirect link and the suspended flag.
        serveAssets("{link_redirect: 'https://example.com/new-app', is_app_suspended: true}", "");
        SplashActivity splash = splash();
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // The suspension check comes before consent and ads: the link is the first screen started.
        Intent view = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/new-app"), view.getData());
        assertTrue(splash.isFinishing());
        // Nothing else follows on the finishing splash.
        assertNull(splash.consentInfo);
        // 15 s of clock gives any timer the splash had left time to fire.
        TestSupport.idleFor(15000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void leavingSplashWhileItWaitsForAdsStartsNoHomeScreen() {
        TestSupport.resetState();
        ActivityController<SplashActivity> controller = launch();
        // interstitialTimer turns non-null once the splash waits for its ads, so the teardown
        // below happens mid-wait.
        TestSupport.idleUntil(() -> controller.get().interstitialTimer != null);
        // Torn down in the order Android uses; AppCompatActivity's onStop also reports the stop to
        // ProcessLifecycleOwner.
        controller.pause().stop().destroy();
        // 20 s of clock, so any timer left from the wait has had time to fire before the check.
        TestSupport.idleFor(20000);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void startAppAppLovinAndUnityEachReachHomeGrid() {
        TestSupport.resetState();
        // Waits once, before the loop, so every case starts with the config in place.
        TestSupport.idleUntil(() -> MyApplication.configLoaded);
        String top = "[Red Circle,Blue Square][Green Triangle,Yellow Diamond]";
        String bottom = "[Purple Hexagon,Orange Cross]";
        // The native row as first built: StartApp's ad, AppLovin's placeholder (its ad shows on resume), none for unity.
        String[][] cases = {{"startapp", "Banner", "[Ad 1 · Placeholder native ad number 1. · Install]"},
                {"applovin", "MaxAdView", "[ad]"}, {"unity", "", ""}};
        for (String[] each : cases) {
            String type = each[0];
            // resetState ran only once, so each case clears the static adItems itself and
            // reinitialises the ads for its adType before launching.
            MainActivity.adItems.clear();
            MyApplication.adType = type;
            MyApplication.initializeAds((MyApplication) RuntimeEnvironment.getApplication());
            SplashActivity splash = splash();
            TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
            // setupNativeAds: (6 wallpapers + 2) / 2 = 4, even, so the placeholder goes to index 4.
            boolean applovin = type.equals("applovin");
            if (applovin) {
                assertEquals("Native Applovin 4", MainActivity.adItems.get(4));
            }
            MainActivity main = toHomeFrom(splash);
            // The ad type is the message, naming the case that failed.
            assertEquals(type, top + each[2] + bottom, HomeScreenTest.grid(main));
            TestSupport.idleFor(100);
            // MainActivity swaps each placeholder for the native view its ApplovinNativeAdLoader loads.
            assertEquals(applovin, MainActivity.adItems.get(4) instanceof MaxNativeAdView);
            // each[1] is the expected banner class, "" where adContainer stays empty.
            assertEquals(each[1], banner());
        }
    }
}
