/*
 * Tracks the AppLovin MREC view held in MainActivity.applovinMrec. A successful load marks it
 * ready through the activity's applovinMrecReady field, and a failed load or display waits 5
 * seconds, then calls loadAd on the same view again. Display, hide, click, expand and collapse
 * events are ignored, and the view is never attached to a layout here.
 */
package ads;

import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.MainActivity;

public class MainMaxBannerRetryListener implements MaxAdViewAdListener {
    public final MainActivity activity;

    public MainMaxBannerRetryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Only a successful load sets applovinMrecReady; nothing in this listener clears it.
        activity.applovinMrecReady = true;
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // This retry runs after every failure, with a fixed 5-second wait and no cap; ticks are
        // ignored.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.applovinMrec.loadAd();
            }
        }.start();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.applovinMrec.loadAd();
            }
        }.start();
    }


    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }
}
