// Stand-in for AndroidX Lifecycle's GeneratedAdapter (shrunk to g_2): passes events on to an observer; see README.
package androidx.lifecycle;

public interface g_2 {
    void a(l_2 owner, h_2.b_2 event, boolean onAny, q_2 logger);
}
