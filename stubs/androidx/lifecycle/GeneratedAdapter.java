// Stand-in for AndroidX Lifecycle's GeneratedAdapter: passes events on to an observer; see README.
package androidx.lifecycle;

public interface GeneratedAdapter {
    void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger);
}
