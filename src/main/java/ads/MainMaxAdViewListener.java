/*
 * Shows the AppLovin banner held in MainActivity.applovinBanner. Each load, display and hide
 * paints the banner's background black. A load also moves the banner into the static adContainer
 * in place of any earlier views. A failed load or display waits 5 seconds and calls loadAd again
 * on the same banner, so the retries last as long as the failures do.
 */
package ads;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.galretra.development.MainActivity;

public class MainMaxAdViewListener implements MaxAdViewAdListener {
    public final MainActivity activity;

    public MainMaxAdViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        activity.applovinBanner.setBackgroundColor(Color.BLACK);

        // With no container, the banner loads but is not attached anywhere.
        if (MainActivity.adContainer != null) {
            MainActivity.homeAdLayout.setBackgroundColor(Color.TRANSPARENT);
            MainActivity.adContainer.removeAllViews();
            MainActivity.adContainer.addView(activity.applovinBanner);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        activity.applovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        activity.applovinBanner.setBackgroundColor(Color.BLACK);
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError maxError) {
        // The existing view is reused rather than rebuilt, unlike the StartApp banner retry; only
        // onFinish acts.
        new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                activity.applovinBanner.loadAd();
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
                activity.applovinBanner.loadAd();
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
