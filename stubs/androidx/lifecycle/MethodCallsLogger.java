// Stand-in for AndroidX Lifecycle's MethodCallsLogger: which observer methods were called; see README.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class MethodCallsLogger {
    public final Map<String, Integer> calledMethods = new HashMap<>();
}
