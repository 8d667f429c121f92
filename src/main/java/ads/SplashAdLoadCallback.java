/*
 * Loads the splash interstitial and moves the splash on at once in either outcome, calling
 * loadAssets and setupNativeAds itself instead of leaving that to a poller.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galretra.development.SplashActivity;

public class SplashAdLoadCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashAdLoadCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.interstitialAd = null;
        // SplashAdCountdown reads interstitialFailed as a settled failure and stops waiting.
        activity.interstitialFailed = true;
        // A failure moves on without an ad, passing null and false.
        activity.loadAssets(null, false);
        activity.setupNativeAds();
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        super.onAdLoaded(activity.interstitialAd);
        activity.interstitialAd = loadedAd;
        // progressFinished makes SplashProgressTask jump to 50 and stop reposting itself. The
        // failure path does not set it.
        activity.progressFinished = true;
        activity.loadAssets(loadedAd, true);
        activity.setupNativeAds();
    }
}
