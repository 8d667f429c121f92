/*
 * Tracks the life of an AdMob interstitial shown in an ImageViewer, updating the viewer's fields
 * and the shared isFullScreenAdShowing flag. A dismissal clears the used ad and loads the next one
 * after MyApplication.loadInterstitialViewAfter milliseconds. A failed show only increases
 * adCounter.
 */
package ads;

import android.os.CountDownTimer;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.galretra.development.MyApplication;

public class ImageViewerAdCallback extends FullScreenContentCallback {
    public final ImageViewer imageViewer;

    public ImageViewerAdCallback(ImageViewer imageViewer){
        this.imageViewer = imageViewer;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // The ad is not cleared on a failed show; adCounter keeps growing until the next dismissal
        // sets it back to 0.
        imageViewer.adCounter++;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AppOpenAdManager.isFullScreenAdShowing = false;
        imageViewer.toastShowed = false;
        imageViewer.interstitialAd = null;
        imageViewer.interstitialLoaded = false;
        imageViewer.adCounter = 0;
        // interstitialAd stays null for the whole delay, and loadAdMobInterstitial runs only when
        // the timer finishes.
        new CountDownTimer(MyApplication.loadInterstitialViewAfter, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Not implemented
            }

            @Override
            public void onFinish() {
                imageViewer.loadAdMobInterstitial();
            }
        }.start();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        imageViewer.toastShowed = true;
        AppOpenAdManager.isFullScreenAdShowing = true;
        // toast is used without a null check, so it must be set on the viewer before any ad shows.
        imageViewer.toast.cancel();
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        MyApplication.adClickCount++;
        imageViewer.clearAdMobViews();
    }
}
