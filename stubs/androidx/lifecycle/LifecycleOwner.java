// Stand-in for AndroidX Lifecycle's LifecycleOwner: what a lifecycle belongs to; see README.
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
