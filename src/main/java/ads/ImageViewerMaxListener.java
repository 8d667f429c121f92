/*
 * Handles AppLovin MAX interstitial events for an ImageViewer. Each hide, load failure and display
 * failure loads a fresh ad through loadAppLovinInterstitial. Display and hide set and clear
 * AppOpenAdManager.isFullScreenAdShowing.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;

public class ImageViewerMaxListener implements MaxAdListener {
    public final ImageViewer imageViewer;

    public ImageViewerMaxListener(ImageViewer imageViewer) {
        this.imageViewer = imageViewer;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER DISPLAY 2");
        AppOpenAdManager.isFullScreenAdShowing = true;
        // Resets the viewer's adCounter only once an ad is really on screen, not when it loads.
        imageViewer.adCounter = 0;
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN VIEWER HIDDEN 2");
        imageViewer.loadAppLovinInterstitial();
        AppOpenAdManager.isFullScreenAdShowing = false;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        System.out.println("CEK APPLOVIN VIEWER 1 : " + error.getMessage());
        // Retries at once with no delay, unlike the Unity load listeners, which wait 5000 ms
        // before loading again.
        imageViewer.loadAppLovinInterstitial();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        System.out.println("CEK APPLOVIN VIEWER 2 : " + error.getMessage());
        imageViewer.loadAppLovinInterstitial();
    }
}
