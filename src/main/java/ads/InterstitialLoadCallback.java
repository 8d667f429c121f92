/*
 * Stores a freshly loaded AdMob interstitial on the AdAdapter host so it can be shown later.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdAdapter adHost;

    public InterstitialLoadCallback(AdAdapter host) {
        this.adHost = host;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A failure leaves adHost.interstitialAd as it was, and nothing retries from here.
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded(InterstitialAd loadedAd) {
        super.onAdLoaded(loadedAd);
        // Replaces any ad the host was still holding.
        adHost.interstitialAd = loadedAd;
    }
}
