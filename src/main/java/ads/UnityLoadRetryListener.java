/*
 * Load listener for the Unity return ad of SetAsWallpaperActivity. Like ImageViewerUnityLoader, it
 * stores readiness in AppOpenAdManager.isUnityAdReady and retries failures after a delay.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.SetAsWallpaperActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class UnityLoadRetryListener implements IUnityAdsLoadListener {
    public final SetAsWallpaperActivity activity;

    public UnityLoadRetryListener(SetAsWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");
        AppOpenAdManager.isUnityAdReady = false;
        // Waits 5000 ms, ignoring the 1000 ms ticks, then asks
        // SetAsWallpaperActivity.loadUnityReturnAd to load again for this activity.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                SetAsWallpaperActivity.loadUnityReturnAd(activity);
            }
        }.start();
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        // This flag is shared with the image viewer's loader, so a load on either screen can set
        // it.
        AppOpenAdManager.isUnityAdReady = true;
    }
}
