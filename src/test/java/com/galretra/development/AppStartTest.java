/*
 * Launches SplashActivity through the package's launch intent, as a launcher would, with no
 * remote-config property set. It checks that the splash reports a loading error, hides its
 * progress bar and opens no other screen, while MyApplication keeps its default ad type and still
 * marks the config as loaded.
 */
package com.galretra.development;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manifest's application starts and the launcher's splash runs with no remote-config setting. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void noConfigService() {
        System.clearProperty("remoteconfig.url");
    }

    @Test
    public void splashWithoutConfigServiceKeepsDefaultsAndShowsTheError() {
        TestSupport.resetState();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        // The error text appears only after the failed fetch has been handled, so the test polls
        // the looper until it does.
        TestSupport.idleUntil(() -> splash.loadingText.getText().toString().startsWith("Loading data error"));

        assertEquals("startapp", MyApplication.adType);
        assertTrue(MyApplication.configLoaded);
        assertEquals(View.GONE, splash.progressBar.getVisibility());
        // No started activity means the splash stays on screen after the error.
        assertTrue(shadowOf(splash).getNextStartedActivity() == null);
    }
}
