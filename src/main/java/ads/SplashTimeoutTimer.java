/*
 * Waits for the splash's StartApp ad while it raises the percentage. It moves on through
 * loadAssets and setupNativeAds once the ad is ready, has failed, or time runs out.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.SplashActivity;

public class SplashTimeoutTimer extends CountDownTimer {

    public final SplashActivity activity;

    public SplashTimeoutTimer(SplashActivity activity, long millisInFuture, long countDownInterval, long timeoutMillis) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Keeps waiting only while the ad is neither ready nor failed. Otherwise it falls through
        // and finishes early.
        if (!activity.startAppAd.isReady()) {
            if (!activity.noStartAppAd) {
                if (activity.progress > 50L) {
                    activity.progress = 50L;
                }
                // With 3000 ms left, (5000 - 3000) / 100 = 20, so a 5000 ms run ends near 50.
                activity.progress = (5000 - millisUntilFinished) / 100;
                activity.loadingText.setText(String.valueOf(activity.progress));
                return;
            }
        }
        // Passes false to loadAssets even when the StartApp ad is ready.
        activity.loadAssets(activity.interstitialAd, false);
        activity.setupNativeAds();
        activity.progress = 50L;
        activity.loadingText.setText(String.valueOf(50L));
        // Cancelling stops onFinish from running the hand-off again.
        activity.startAppTimer.cancel();
        activity.startAppTimer = null;
    }

    @Override
    public void onFinish() {
        activity.loadAssets(activity.interstitialAd, false);
        activity.setupNativeAds();
        activity.progress = 50L;
        activity.loadingText.setText(String.valueOf(50L));
    }
}
