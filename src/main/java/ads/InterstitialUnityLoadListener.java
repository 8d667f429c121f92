/*
 * Handles load results for the Unity placement "Interstitial_Return" on behalf of AppOpenAdManager
 * and mirrors its readiness in the static AppOpenAdManager.isUnityAdReady flag, which
 * AppsInterstitialUnityListener also writes. A failed load clears the flag and, after 5 seconds,
 * requests the same placement again with a new listener of this type, so failures repeat every 5
 * seconds until a load succeeds.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class InterstitialUnityLoadListener implements IUnityAdsLoadListener {
    public final AppOpenAdManager manager;

    public InterstitialUnityLoadListener(AppOpenAdManager manager) {
        this.manager = manager;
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
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                UnityAds.load("Interstitial_Return", new InterstitialUnityLoadListener(manager));
            }
        }.start();
    }
}
