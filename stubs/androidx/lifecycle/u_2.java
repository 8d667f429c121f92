// Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner (shrunk to u_2): the app is started while any of
// its activities is started; see README.
package androidx.lifecycle;

public class u_2 implements l_2 {
    public static final u_2 i = new u_2();

    public final h_2 f = new h_2(this);
    private int startedActivities;

    private u_2() {
        f.handleEvent(h_2.b_2.ON_CREATE);
    }

    /**
     * Called by each activity's onStart; the first started activity starts the app.
     */
    public void activityStarted() {
        startedActivities++;
        if (startedActivities == 1) {
            f.handleEvent(h_2.b_2.ON_START);
        }
    }

    /**
     * Called by each activity's onStop; when none is left started the app goes to the background.
     */
    public void activityStopped() {
        if (startedActivities == 0) {
            return;
        }
        startedActivities--;
        if (startedActivities == 0) {
            f.handleEvent(h_2.b_2.ON_STOP);
        }
    }
}
