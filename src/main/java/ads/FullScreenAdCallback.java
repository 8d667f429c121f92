/*
 * Reacts to the stages of a shown AdMob full-screen ad, then opens the activity the caller was
 * heading to. Dismissal and a failed show both request the next interstitial through
 * AdAdapter.loadInterstitial and then start the stored intent, so navigation goes on however the
 * ad ends. Showing and dismissal set and clear AppOpenAdManager.isFullScreenAdShowing, the same
 * static flag the image viewer and Unity listeners write.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.MyApplication;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

public class FullScreenAdCallback extends FullScreenContentCallback {

    public final AdAdapter adHost;
    public final Context context;
    public final Intent intent;

    public FullScreenAdCallback(AdAdapter host, Context context, Intent intent) {
        this.adHost = host;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // Requests a new interstitial before navigating, so one can be loading for the next show.
        AdAdapter.loadInterstitial(adHost);
        // Cleared only here, because the flag is set only once showing has actually started.
        AppOpenAdManager.isFullScreenAdShowing = false;
        AdAdapter.adsShown = 1;
        // With a null intent the ad is just closed and no next screen is opened.
        safeStartActivity(context, intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        AdAdapter.loadInterstitial(adHost);
        // A failed show calls addShownCount(1) instead of setting adsShown to 1, and leaves
        // isFullScreenAdShowing untouched.
        AdAdapter.addShownCount(1);
        safeStartActivity(context, intent);

    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdAdapter.adsShown = 1;
        AppOpenAdManager.isFullScreenAdShowing = true;
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Counts ad clicks in a static field on the application class.
        MyApplication.adClickCount++;
    }

    // Logs the call, reports it for brand safety and starts the activity only when an intent is given.
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.google.ads");
        context.startActivity(intent);
    }
}
