// Stand-in for AndroidX Lifecycle's LifecycleObserver: a marker; see README.
package androidx.lifecycle;

public interface LifecycleObserver {
}
