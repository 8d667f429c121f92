// Stand-in for AndroidX Lifecycle's MethodCallsLogger (shrunk to q_2): which observer methods were called; see README.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class q_2 {
    public final Map<String, Integer> b = new HashMap<>();
}
