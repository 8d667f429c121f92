/*
 * Animates the splash progress number and, when time runs out, hands over to the next step of the
 * splash activity. The first run stops at 78 and goes on to setupNativeAds; later runs stop at 97
 * and call launchMainActivity.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.SplashActivity;

public class SplashCountdownTimer extends CountDownTimer {
    public final SplashActivity activity;
    public final boolean isFirstRun;

    public SplashCountdownTimer(SplashActivity activity, long duration, long interval, long remaining, boolean isFirstRun){
        super(duration, interval);
        this.activity = activity;
        this.isFirstRun = isFirstRun;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Progress is measured against a fixed 2500 ms whatever duration was passed: with 1200 ms
        // left, (2500 - 1200) / 26 = 50.
        activity.progress = (2500 - millisUntilFinished) / 26;
        if (isFirstRun) {
            if (activity.progress > 78) activity.progress = 78;
        } else {
            if (activity.progress > 97) activity.progress = 97;
        }
        activity.loadingText.setText(String.valueOf(activity.progress));
    }

    @Override
    public void onFinish() {
        activity.loadAssets(activity.interstitialAd, false);
        if (isFirstRun) {
            activity.setupNativeAds();
            activity.progress = 78;
        } else {
            activity.launchMainActivity();
            activity.progress = 97;
        }
        activity.loadingText.setText(String.valueOf(activity.progress));
    }
}
