// Stand-in for AndroidX Lifecycle's ProcessLifecycleOwner: the app is started while any of
// its activities is started; see README.
package androidx.lifecycle;

public class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final Lifecycle registry = new Lifecycle(this);
    private int startedActivities;

    private ProcessLifecycleOwner() {
        registry.handleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static ProcessLifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /**
     * Called by each activity's onStart; the first started activity starts the app.
     */
    public void activityStarted() {
        startedActivities++;
        if (startedActivities == 1) {
            registry.handleEvent(Lifecycle.Event.ON_START);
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
            // Sent at once, with no ON_RESUME or ON_PAUSE ever; AndroidX waits 700 ms after the
            // last activity before pausing and stopping.
            registry.handleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
