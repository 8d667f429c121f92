package com.galretra.development;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared test helpers: moving the clock while background work runs, and resetting static state. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Moves the main looper's clock in 100 ms steps, with real pauses for background threads. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("condition not reached");
    }

    /** Static fields survive from one test to the next in the same run. */
    public static void resetState() {
        MainActivity.adItems.clear();
        MainActivity.nativeAds.clear();
        MyApplication.configLoaded = false;
        MyApplication.adClickCount = 0;
        MyApplication.maxTotalAdClick = 5;
    }
}
