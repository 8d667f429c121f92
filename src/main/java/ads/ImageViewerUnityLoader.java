/*
 * Records in the shared flag AppOpenAdManager.isUnityAdReady whether the image viewer's Unity
 * interstitial has loaded, and retries a failed load on a timer.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.ImageViewer;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class ImageViewerUnityLoader implements IUnityAdsLoadListener {
    public final ImageViewer imageViewer;

    public ImageViewerUnityLoader(ImageViewer imageViewer) {
        this.imageViewer = imageViewer;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        AppOpenAdManager.isUnityAdReady = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");
        AppOpenAdManager.isUnityAdReady = false;
        // Each failure schedules one more load attempt 5000 ms later. The ticks every 1000 ms do
        // nothing, so only onFinish matters.
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ImageViewer.loadUnityReturnAd(imageViewer);
            }
        }.start();
    }
}
