/*
 * Records a failed StartApp load by setting noStartAppAd on the splash, which SplashTimeoutTimer
 * checks to stop waiting. A received ad needs no action here.
 */
package ads;

import com.galretra.development.SplashActivity;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class SplashStartAppListener implements AdEventListener {

    public final SplashActivity activity;

    public SplashStartAppListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAd(Ad ad) {

    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        activity.noStartAppAd = true;
    }
}
