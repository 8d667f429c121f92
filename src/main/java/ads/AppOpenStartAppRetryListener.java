/*
 * Retries StartApp loading for AppOpenAdManager: each failed load waits 15 seconds, then replaces
 * the manager's startAppAd with a fresh instance built on appContext and loads it with a new
 * listener of this type. Success is not handled here.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.AppOpenAdManager;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class AppOpenStartAppRetryListener implements AdEventListener {

    public final AppOpenAdManager manager;

    public AppOpenStartAppRetryListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveAd(Ad ad) {
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        new CountDownTimer(15000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                manager.startAppAd = new StartAppAd(manager.appContext);
                manager.startAppAd.loadAd( new AppOpenStartAppRetryListener(manager));
            }
        }.start();
    }
}
