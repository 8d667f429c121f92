// Stand-in for AndroidX Lifecycle's LifecycleOwner (shrunk to l_2): what a lifecycle belongs to; see README.
package androidx.lifecycle;

public interface l_2 {
}
