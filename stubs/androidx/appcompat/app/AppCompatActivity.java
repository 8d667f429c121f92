// Stand-in for AndroidX AppCompat's AppCompatActivity: a platform Activity whose support action bar is the
// platform one, and which reports its start and stop to the process lifecycle owner; see README.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ProcessLifecycleOwner;

public class AppCompatActivity extends Activity {

    /**
     * Makes the toolbar this activity's action bar; the theme must have no action bar of its own.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * The current action bar, or null when the activity has none.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        // A new wrapper on every call, where AppCompat returns the same ActionBar object each
        // time.
        return platform == null ? null : new ActionBar(platform);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // After super.onStart, so the application's activity callbacks have already seen this start.
        ProcessLifecycleOwner.get().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ProcessLifecycleOwner.get().activityStopped();
    }
}
