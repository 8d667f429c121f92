/*
 * Drives AppOpenAdManager through the process lifecycle. startApp resets the shared static state,
 * waits for the Application's own config fetch to finish, then builds the home screen and a new
 * manager, and takes that manager out of ProcessLifecycleOwner's observer map so tests can read
 * its loaded ad. leaveAndReturn stops and restarts the home activity so the manager gets another
 * ON_START. The tests set the manager's static flags and counters and check whether an ad was
 * shown, held back or replaced. Every test begins with startApp because all of this state is
 * static.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** App-open ads when the app comes back to the foreground, through the process lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {
    private ActivityController<MainActivity> home;
    private AppOpenAdManager manager;

    /**
     * This runs once before any test, so the config fetch in every test has no remote-config
     * setting and the app keeps its default settings.
     */
    @BeforeClass
    public static void noConfigService() {
        System.clearProperty("remoteconfig.url");
    }

    /** Home screen started, then the app's own manager made for the network; its first ON_START only loads. */
    private void startApp(String adType) throws Exception {
        TestSupport.resetState();
        // Let the Application's config fetch finish first: it makes a manager of its own.
        FutureTask<Object> fetched = new FutureTask<>(() -> null);
        FirebaseRemoteConfig.getInstance().executor.execute(fetched);
        fetched.get();
        // Runs the main-looper work that the fetch posted, including creating the Application's
        // own manager, before the reset below clears what that work set.
        TestSupport.idleFor(0);
        TestSupport.resetState();
        MyApplication.adType = adType;
        home = Robolectric.buildActivity(MainActivity.class).setup();
        // Registers a new AppOpenAdManager as an observer of the process lifecycle.
        MyApplication.initializeAds((MyApplication) RuntimeEnvironment.getApplication());
        // Lifecycle keeps its observers in a private field, so reflection is the only way to reach
        // the registered manager object.
        Field field = Lifecycle.class.getDeclaredField("observers");
        field.setAccessible(true);
        Map<?, ?> observers = (Map<?, ?>) field.get(ProcessLifecycleOwner.get().getLifecycle());
        // Exactly one observer means the key taken next is the manager just registered and no
        // other.
        assertEquals(1, observers.size());
        manager = (AppOpenAdManager) observers.keySet().iterator().next();
        // Idling delivers the first ON_START. It counts as a show attempt (1) but, as a first
        // start, only loads an ad.
        TestSupport.idleFor(0);
        assertEquals(1, AppOpenAdManager.showAttempts);
    }

    private void leaveAndReturn() {
        // Stopping and then restarting the only activity should make the process lifecycle send
        // the manager a fresh ON_START.
        home.pause().stop();
        home.start().resume();
    }

    /** Runs the main looper's due tasks one by one until the condition holds; an ad's show and dismissal come on two turns. */
    private static void stepUntil(BooleanSupplier condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop stops on the first task after which the condition holds, so a state that lasts
        // only between two tasks can be seen. If the looper runs dry first, the assertion fails.
        while (!condition.getAsBoolean() && !looper.isIdle()) {
            looper.runOneTask();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void admobAdShowsOnceWhenTheAppReturns() throws Exception {
        startApp("admob");
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);
        leaveAndReturn();
        // skipAds is true while the ad is on screen. Stepping stops there, before the dismissal
        // runs.
        stepUntil(() -> AppOpenAdManager.skipAds);
        TestSupport.idleFor(0);
        // Shown once (AppOpenAdCallback counts it), dismissed, and the next one loaded.
        assertEquals(2, AppOpenAdManager.showAttempts);
        assertFalse(AppOpenAdManager.skipAds);
        assertNotNull(manager.appOpenAd);
        // A different object shows that a new ad was loaded after the dismissal.
        assertNotSame(loaded, manager.appOpenAd);
    }

    @Test
    public void blockingFlagsAndClickCapKeepTheAdBack() throws Exception {
        startApp("admob");
        AppOpenAd loaded = manager.appOpenAd;
        // Each pass turns on exactly one blocker and clears the other three. For example, blocker
        // 2 sets only isFullScreenAdShowing, and blocker 3 puts the click count at the cap.
        for (int blocker = 0; blocker < 4; blocker++) {
            AppOpenAdManager.isAdBlocked = blocker == 0;
            AppOpenAdManager.skipAds = blocker == 1;
            AppOpenAdManager.isFullScreenAdShowing = blocker == 2;
            MyApplication.adClickCount = blocker == 3 ? MyApplication.maxTotalAdClick : 0;
            leaveAndReturn();
            TestSupport.idleFor(0);
            // A shown ad is replaced by a new load, so the same object still being held means
            // nothing was shown.
            assertSame("blocker " + blocker, loaded, manager.appOpenAd);
        }
    }

    @Test
    public void adapterForwardsOnStartOncePerLoggerAndIgnoresOnAny() throws Exception {
        startApp("admob");
        // Wraps the same manager in its generated lifecycle adapter and calls it directly, outside
        // the real lifecycle.
        AppOpenAdManager_LifecycleAdapter adapter = new AppOpenAdManager_LifecycleAdapter(manager);
        AppOpenAdManager.skipAds = true; // each onStart is then refused and counted
        MethodCallsLogger logger = new MethodCallsLogger();
        // Trace from 1 attempt: the first ON_START with a new logger is forwarded (2). The same
        // logger refuses the repeat. The onAny=true call and ON_STOP are ignored, so the count
        // stays 2.
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, logger);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, true, null);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_STOP, false, null);
        assertEquals(2, AppOpenAdManager.showAttempts);
        // A null logger always forwards (3), and a new logger forwards once (4).
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, null);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, new MethodCallsLogger());
        assertEquals(4, AppOpenAdManager.showAttempts);
    }

    @Test
    public void unityReturnAdIsShownByTheResumedScreen() throws Exception {
        startApp("unity");
        // The return placement loads once Unity has initialised (the load listener retries).
        TestSupport.idleUntil(() -> AppOpenAdManager.isUnityAdReady);
        // A manager made while the (process-wide) ready flag holds still only loads on its first ON_START.
        MyApplication.initializeAds((MyApplication) RuntimeEnvironment.getApplication());
        assertFalse(AppOpenAdManager.isUnityReturnPending);
        // Stopping and restarting with a Unity ad ready does not show it. It only marks the return
        // as pending for the screen that resumes next.
        home.pause().stop();
        home.start();
        assertTrue(AppOpenAdManager.isUnityReturnPending);
        home.resume();
        // The show starts on a later looper turn, which clears the pending mark. Idling afterwards
        // lets it complete, which clears the showing flag.
        stepUntil(() -> AppOpenAdManager.isFullScreenAdShowing);
        assertFalse(AppOpenAdManager.isUnityReturnPending);
        TestSupport.idleFor(0);
        assertFalse(AppOpenAdManager.isFullScreenAdShowing);
    }
}
