/*
 * Records whether the Unity interstitial loaded for AppsActivity is ready, through the static
 * AppOpenAdManager.isUnityAdReady flag that InterstitialUnityLoadListener also writes, so the last
 * callback from either listener wins. A failed load clears the flag and, after 5 seconds, calls
 * AppsActivity.reloadUnityAd with the same activity.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.AppsActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class AppsInterstitialUnityListener implements IUnityAdsLoadListener {
    public final AppsActivity activity;

    public AppsInterstitialUnityListener(AppsActivity activity) {
        this.activity = activity;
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
        // Only onFinish acts; ticks are ignored.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                AppsActivity.reloadUnityAd(activity);
            }
        }.start();
    }
}
