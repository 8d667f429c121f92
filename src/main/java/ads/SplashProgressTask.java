package ads;

import com.galretra.development.SplashActivity;

/**
 * Splash progress step that reposts itself every 250 ms until progressFinished. Progress rises by
 * 1 per run, about 4 per second, and holds at 50 once it gets there.
 */
public class SplashProgressTask implements Runnable {
    public final SplashActivity activity;
    public SplashProgressTask(SplashActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.progressFinished) {
            activity.progress = 50L;
            activity.loadingText.setText(String.valueOf(50L));
        } else {
            if (activity.progress >= 50L) {
                activity.progress = 50L;
            } else {
                activity.progress = 1L + activity.progress;
            }
            activity.loadingText.setText(String.valueOf(activity.progress));
        }
        if (activity.progressFinished) {
            activity.handlerTimeout.removeCallbacks(activity.runnable);
            // The handler is nulled after removal, so this task must not run again once progress
            // has finished.
            activity.handlerTimeout = null;
        } else {
            activity.handlerTimeout.postDelayed(this, 250);
        }
    }
}
