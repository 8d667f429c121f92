package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Runnable whose behavior depends on a, fixed by the constructor used: 0 hands a provider to an
 * OptionalProvider, 1 adds one to a LazySet, 2 delivers an event to the handler keyed by a map
 * entry.
 */
public final class c_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                OptionalProvider optionalProvider = (OptionalProvider) this.b;
                Provider provider = (Provider) this.c;
                Provider<Set<Object>> provider2 = ComponentRuntime.g;
                // b must still equal e_2.b; any other value means a provider was already set, so a
                // second call throws.
                if (optionalProvider.b != e_2.b) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler deferredHandler = null;
                // The handler is taken and cleared under the lock but invoked after the lock is
                // released, so its callback never runs while holding the monitor.
                synchronized (optionalProvider) {
                    deferredHandler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                deferredHandler.a(provider);
                return;
            case 1:
                LazySet lazySet = (LazySet) this.b;
                Provider provider3 = (Provider) this.c;
                Provider<Set<Object>> provider4 = ComponentRuntime.g;
                // Until lazySet.b exists, providers are queued in a; after that, their values are
                // resolved at once and added to b. The lock keeps a provider from being lost while
                // b is being set.
                synchronized (lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(provider3);
                    } else {
                        lazySet.b.add(provider3.get());
                    }
                }
                return;
            // Reached for a == 2, which only the Map.Entry constructor sets.
            default:
                Map.Entry entry = (Map.Entry) this.b;
                Event event = (Event) this.c;
                ((EventHandler) entry.getKey()).a(event);
                return;
        }
    }

    public c_2(LazySet lazySet, Provider provider) {
        this.a = 1;
        this.b = lazySet;
        this.c = provider;
    }

    public c_2(OptionalProvider optionalProvider, Provider provider) {
        this.a = 0;
        this.b = optionalProvider;
        this.c = provider;
    }

    public c_2(Map.Entry entry, Event event) {
        this.a = 2;
        this.b = entry;
        this.c = event;
    }
}
