package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.galretra.development.SplashActivity;

/**
 * Like SplashAdLoadCallback, but it only records the result. The caller has to poll interstitialAd
 * and interstitialFailed, as SplashAdCountdown does.
 */
public class SplashInterstitialCallback extends InterstitialAdLoadCallback {
    public final SplashActivity activity;

    public SplashInterstitialCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        activity.interstitialAd = null;
        activity.interstitialFailed = true;
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        super.onAdLoaded(activity.interstitialAd);
        activity.interstitialAd = loadedAd;
    }
}
