/*
 * Reports the result of loading MainActivity's Unity Ads interstitial through the shared
 * AppOpenAdManager.isUnityAdReady flag. A failed load clears the flag and calls
 * MainActivity.loadUnityInterstitial again after 5 seconds, so each failure leads to one more
 * attempt.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.galretra.development.MainActivity;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class MainActivityUnityLoadListener implements IUnityAdsLoadListener{
    public final MainActivity activity;

    public MainActivityUnityLoadListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onUnityAdsAdLoaded(String placementId) {
        System.out.println("UNITY_CEK : INTERS RETURN LOADED");
        AppOpenAdManager.isUnityAdReady = true;
    }

    @Override
    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String errorMessage) {
        System.out.println("UNITY_CEK : INTERS RETURN FAIL TO LOADED");
        AppOpenAdManager.isUnityAdReady = false;
        new CountDownTimer(5000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Not implemented
            }

            // The retry uses the same activity this listener was built with.
            public void onFinish() {
                MainActivity.loadUnityInterstitial(activity);
            }
        }.start();
    }
}
