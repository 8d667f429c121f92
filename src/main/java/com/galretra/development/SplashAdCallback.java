/*
 * Full-screen callback for the splash screen's app-open ad, reaching the SplashActivity through
 * its load-callback host. Show and show-failure events record readiness flags on the activity, and
 * dismissal marks that the main screen may launch; the main intent is started and the splash
 * finished here only if the activity has already set splashDone. startActivityWithBrandSafety
 * reports the intent to the brand-safety helper before starting it.
 */
package com.galretra.development;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class SplashAdCallback extends FullScreenContentCallback {

    public final SplashActivity.SplashAppOpenLoadCallback host;

    public SplashAdCallback(SplashActivity.SplashAppOpenLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        MyApplication.adClickCount++;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        host.activity.appOpenAdReady = false;
        host.activity.appOpenFailed = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // canLaunchMain is set before the splashDone test, so when the splash is not done yet the
        // flag records the dismissal and no launch happens here.
        host.activity.canLaunchMain = true;
        if (host.activity.splashDone) {
            host.activity.handler.removeCallbacks(null);
            AppOpenAdManager.isAdBlocked = false;
            startActivityWithBrandSafety(host.activity, host.activity.mainIntent);
            host.activity.finish();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        host.activity.appOpenAdReady = true;
    }

    public static void startActivityWithBrandSafety(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns after logging and starts nothing.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
        activity.startActivity(intent);
    }
}
