/*
 * Helpers the Robolectric tests share: idleUntil and idleFor move the main looper's clock, and
 * resetState puts the app's statics and process-wide library state back to their defaults at the
 * start of a test. idleUntil mixes clock steps with short real sleeps because background threads
 * run on real time and only hand their results to the main looper. resetState also zeroes
 * ProcessLifecycleOwner's started count and clears its observers, so the next test's first started
 * activity sends ON_START again; its private fields are reached through get and set, which turn
 * any reflective failure into an AssertionError so a renamed field fails the test.
 */
package com.galretra.development;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

import ads.AdAdapter;

/** Shared test helpers: moving the clock while background work runs, and resetting static state. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Moves the main looper's clock in 100 ms steps, with real pauses for background threads. */
    public static void idleUntil(BooleanSupplier condition) {
        // 600 steps of 100 ms give 60 s of clock, and at least 3 s of real sleep, before the test
        // fails.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Checked only after a step, so even a condition already true costs one 100 ms step.
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real pause lets background threads finish and post to the main looper before
                // the next step.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and keeps stepping; only the 600-step limit ends the
                // wait without the condition.
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }

    /** Moves the main looper's clock by the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Static fields survive from one test to the next in the same run: the app's own, and the
     * process-wide state of the stand-ins (lifecycle owner, consent, SDK flags).
     */
    public static void resetState() {
        MainActivity.adItems.clear();
        MainActivity.nativeAds.clear();
        MyApplication.configLoaded = false;
        MyApplication.dataLoadFailed = false;
        MyApplication.adClickCount = 0;
        // Back to 5, not 0: the app's starting limit on ad clicks.
        MyApplication.maxTotalAdClick = 5;
        AdAdapter.adsShown = 0;
        AppOpenAdManager.isAdBlocked = false;
        AppOpenAdManager.isUnityAdReady = false;
        AppOpenAdManager.isFullScreenAdShowing = false;
        AppOpenAdManager.isUnityReturnPending = false;
        AppOpenAdManager.skipAds = false;
        AppOpenAdManager.showAttempts = 0;
        set(ProcessLifecycleOwner.class, ProcessLifecycleOwner.get(), "startedActivities", 0);
        ((Map<?, ?>) get(androidx.lifecycle.Lifecycle.class, ProcessLifecycleOwner.get().getLifecycle(), "observers")).clear();
        set(com.google.android.ump.ConsentInformation.class, null, "consentObtained", false);
        set(com.unity3d.ads.UnityAds.class, null, "initialized", false);
        ((Collection<?>) get(com.unity3d.ads.UnityAds.class, null, "loadedPlacements")).clear();
    }

    /**
     * target is null for a static field; getDeclaredField sees only fields declared on type
     * itself, not inherited ones.
     */
    private static Object get(Class<?> type, Object target, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void set(Class<?> type, Object target, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
