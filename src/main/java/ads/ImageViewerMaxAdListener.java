/*
 * Drives an AppLovin MAX banner held in an ImageViewer's appLovinBanner field. A loaded ad moves
 * the banner into adContainer, and a failure to load or to display reloads the same banner after 5
 * seconds. Each failure schedules exactly one new attempt, so retries repeat as long as failures
 * do. The banner background is set to black on load, display and hide.
 */
package ads;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.ImageViewer;

public class ImageViewerMaxAdListener implements MaxAdViewAdListener{
    public final ImageViewer imageViewer;

    public ImageViewerMaxAdListener(ImageViewer imageViewer){
        this.imageViewer = imageViewer;
    }

    @Override
    public void onAdLoaded(MaxAd bannerAd) {
        imageViewer.appLovinBanner.setBackgroundColor(Color.BLACK);
        // Without adContainer the banner is loaded but placed nowhere.
        if (imageViewer.adContainer != null){
            // The layout is transparent, so only the banner's own black background shows.
            imageViewer.adLayout.setBackgroundColor(Color.TRANSPARENT);
            // Emptying the container first leaves the banner as its only child, whatever was shown
            // before.
            imageViewer.adContainer.removeAllViews();
            imageViewer.adContainer.addView(imageViewer.appLovinBanner);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not implemented
            }

            @Override
            public void onFinish() {
                imageViewer.appLovinBanner.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        imageViewer.appLovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not implemented
            }

            @Override
            public void onFinish() {
                imageViewer.appLovinBanner.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // Hiding restores the same black background that onAdLoaded and onAdDisplayed set.
        imageViewer.appLovinBanner.setBackgroundColor(Color.BLACK);
    }

    // Empty overrides. Not implemented
    @Override
    public void onAdClicked(MaxAd ad) {}
    @Override
    public void onAdExpanded(MaxAd ad) {}
    @Override
    public void onAdCollapsed(MaxAd ad) {}
}
