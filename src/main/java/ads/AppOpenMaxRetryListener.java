/*
 * Handles load events for the AppLovin interstitial held by AppOpenAdManager and retries failed
 * loads with exponential backoff. The step count lives in the manager's retryCount, which every
 * listener built on the same manager shares.
 */
package ads;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.AppOpenAdManager;

import java.util.concurrent.TimeUnit;

public class AppOpenMaxRetryListener implements MaxAdListener {
    public final AppOpenAdManager manager;

    public AppOpenMaxRetryListener(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
       // A successful load resets the backoff, so the next failure waits 2 seconds again.
       manager.retryCount = 0;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN DISPLAY 1");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        System.out.println("CEK APPLOVIN RETURN HIDDEN 1");
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        System.out.println("CEK APPLOVIN RETURN 1A : "+maxError.getMessage());

        // The count is raised before use and the exponent is capped at 6: the first failure waits
        // 2 s, the third 8 s, the seventh and later 64 s.
        int delay = (int)Math.pow(2, Math.min(6, ++manager.retryCount));
        final long millisecondDelay = TimeUnit.SECONDS.toMillis(delay);
        // The no-argument Handler posts to the Looper of the thread that delivers this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                manager.maxInterstitialAd.loadAd();
            }
        }, millisecondDelay);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        System.out.println("CEK APPLOVIN RETURN FAIL DISPLAY : "+maxError.getMessage());
        manager.maxInterstitialAd.loadAd();
    }

}
