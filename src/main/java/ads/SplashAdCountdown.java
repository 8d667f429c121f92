/*
 * Moves the splash percentage toward 50 while it waits for the AdMob interstitial. It hands off to
 * loadAssets and setupNativeAds as soon as the ad loads, fails, or time runs out. It polls
 * interstitialAd and interstitialFailed, which a load callback such as SplashInterstitialCallback
 * fills in.
 */
package ads;

import android.os.CountDownTimer;

import com.galretra.development.SplashActivity;

public class SplashAdCountdown extends CountDownTimer {
    public final SplashActivity activity;
    public SplashAdCountdown(SplashActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // At the end, the ad only decides the flag passed to loadAssets, and both branches set up
        // native ads.
        if (activity.interstitialAd != null) {
            //show ads
            System.out.println("INTERS SUKSES finish");
            activity.loadAssets(activity.interstitialAd, true);
            activity.setupNativeAds();
        } else {
            System.out.println("INTERS finish fail");
            activity.loadAssets(activity.interstitialAd, false);
            activity.setupNativeAds();
        }
        activity.progress = 50L;
        activity.loadingText.setText(String.valueOf(50L));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Elapsed time counted from 10000 ms in 200 ms steps: with 6000 ms left, (10000 - 6000) /
        // 200 = 20. The clamp below holds the value at 50 if the timer runs longer.
        activity.progress = (10000 - millisUntilFinished) / 200;
        if (activity.progress > 50L) {
            activity.progress = 50L;
        }
        activity.loadingText.setText(String.valueOf(activity.progress));

        //cek time apakah ads sudah load?
        if (activity.interstitialTimer != null && activity.interstitialAd != null) {
            //show ads
            System.out.println("INTERS SUKSES");
            // A loaded ad ends the wait early. cancel stops further ticks and keeps onFinish from
            // running the hand-off a second time.
            activity.loadAssets(activity.interstitialAd, true);
            activity.setupNativeAds();
            activity.progress = 50L;
            activity.loadingText.setText(String.valueOf(50L));
            activity.interstitialTimer.cancel();
        } else if (activity.interstitialFailed) {
            // A settled failure also ends the wait, passing the null ad with false.
            System.out.println("INTERS FAIL ERROR");
            activity.loadAssets(activity.interstitialAd, false);
            activity.setupNativeAds();
            activity.progress = 50L;
            activity.loadingText.setText(String.valueOf(50L));
            activity.interstitialTimer.cancel();
        }
    }
}
