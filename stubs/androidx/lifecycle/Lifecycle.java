// Stand-in for AndroidX Lifecycle, here also its concrete registry: keeps the owner's
// state and sends each event to its observers through their generated adapters; see README.
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Lifecycle {

    public enum Event {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
    }

    /** The upward events, in order; state n means the first n of them have happened. */
    private static final Event[] UPWARD = {Event.ON_CREATE, Event.ON_START, Event.ON_RESUME};

    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, GeneratedAdapter> observers = new LinkedHashMap<>();
    private int state;

    public Lifecycle(LifecycleOwner owner) {
        this.owner = owner;
    }

    /**
     * The observer first receives the events that bring it up to the current state.
     */
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        GeneratedAdapter adapter = adapterFor(observer);
        observers.put(observer, adapter);
        for (int i = 0; i < state; i++) {
            adapter.callMethods(owner, UPWARD[i], false, null);
        }
    }

    /**
     * Moves to the state the event leads to and sends the event to every observer.
     */
    public void handleEvent(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = 1;
                break;
            case ON_START:
            case ON_PAUSE:
                state = 2;
                break;
            case ON_RESUME:
                state = 3;
                break;
            case ON_DESTROY:
                state = 0;
                break;
            default:
                throw new IllegalArgumentException("Not a lifecycle event to handle: " + event);
        }
        List<GeneratedAdapter> adapters = new ArrayList<>(observers.values());
        for (GeneratedAdapter adapter : adapters) {
            // Only the onAny=false pass; AndroidX calls each adapter again with onAny true, so
            // ON_ANY methods never run here.
            adapter.callMethods(owner, event, false, null);
        }
    }

    /**
     * The observer's generated adapter: its class name plus "_LifecycleAdapter", built with the observer.
     */
    private static GeneratedAdapter adapterFor(LifecycleObserver observer) {
        Class<?> type = observer.getClass();
        String name = type.getName() + "_LifecycleAdapter";
        try {
            Class<?> adapterClass = Class.forName(name, true, type.getClassLoader());
            for (Constructor<?> constructor : adapterClass.getConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0].isInstance(observer)) {
                    return (GeneratedAdapter) constructor.newInstance(observer);
                }
            }
            // Observers without a generated adapter are refused; AndroidX falls back to reflection
            // over their @OnLifecycleEvent methods.
            throw new IllegalArgumentException(name + " has no constructor taking " + type.getName());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No lifecycle adapter " + name + " for " + type.getName(), e);
        }
    }
}
