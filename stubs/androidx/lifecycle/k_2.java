// Stand-in for AndroidX Lifecycle's LifecycleObserver (shrunk to k_2): a marker; see README.
package androidx.lifecycle;

public interface k_2 {
}
