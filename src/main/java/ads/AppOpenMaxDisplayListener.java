package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;

/**
 * Display listener for the MAX interstitial used as the app-open ad; it changes the same shared
 * flags as the StartApp listener.
 */
public class AppOpenMaxDisplayListener implements MaxAdListener {
    public final AppOpenAdManager manager;

    public AppOpenMaxDisplayListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN DISPLAY 2");
        AppOpenAdManager.isFullScreenAdShowing = true;
        AppOpenAdManager.skipAds = true;
        AppOpenAdManager.showAttempts += 1;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN HIDDEN 2");
        AppOpenAdManager.isFullScreenAdShowing = false;
        // The shown interstitial and skipAds are cleared before loadAd runs, so the next request
        // starts with no ad marked as showing.
        manager.maxInterstitialAd = null;
        AppOpenAdManager.skipAds = false;
        manager.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // Load and display failures both go straight to loadAd with no delay.
        System.out.println("CEK APPLOVIN RETURN 1 : "+maxError.getMessage());
        manager.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        System.out.println("CEK APPLOVIN RETURN 2 : "+maxError.getMessage());
        manager.loadAd();
    }
}
