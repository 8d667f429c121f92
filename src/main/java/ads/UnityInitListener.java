/*
 * Receives Unity Ads initialization results: success does nothing and failure only prints the
 * error. The MyApplication constructor argument is accepted but not stored.
 */
package ads;

import com.galretra.development.MyApplication;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityInitListener implements IUnityAdsInitializationListener {

    public UnityInitListener(MyApplication application) {}

    @Override
    public void onInitializationComplete() {

    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {

        System.out.println("UNITY_CEK Initial : " + unityAdsInitializationError.toString());
        System.out.println("UNITY_CEK S : " + unityAdsInitializationError.toString());
    }
}
