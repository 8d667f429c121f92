/*
 * Packs three different deferred actions into one Runnable. The constructor used sets kind and
 * stores a target and an argument, and run casts them back and performs the matching action. Kind
 * 0 installs a provider into an OptionalProvider and passes it to the waiting deferred handler.
 * Kind 1 feeds a provider into a LazySet, and kind 2 calls an event handler with an event. The
 * casts in run hold only because each constructor pairs its kind with the matching types.
 */
package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runnable whose behavior depends on kind, fixed by the constructor used: 0 hands a provider to an
 * OptionalProvider, 1 adds one to a LazySet, 2 delivers an event to the handler keyed by a map
 * entry.
 */
public final class ComponentTask implements Runnable {
    /**
     * Always 0, 1 or 2 and final after construction; every value other than 0 and 1 goes to the
     * event branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                OptionalProvider optionalProvider = (OptionalProvider) this.target;
                Provider provider = (Provider) this.argument;
                // delegate must still be the empty provider; any other value means a provider was
                // already set, so a second call throws.
                if (optionalProvider.delegate != OptionalProvider.EMPTY_PROVIDER) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Deferred.DeferredHandler deferredHandler = null;
                // The handler is taken and cleared under the lock but invoked after the lock is
                // released, so its callback never runs while holding the monitor.
                synchronized (optionalProvider) {
                    deferredHandler = optionalProvider.handler;
                    optionalProvider.handler = null;
                    optionalProvider.delegate = provider;
                }
                deferredHandler.handle(provider);
                return;
            case 1:
                LazySet lazySet = (LazySet) this.target;
                Provider provider3 = (Provider) this.argument;
                // Until lazySet.actualSet exists, providers are queued in providers; after that,
                // their values are resolved at once and added to actualSet. The lock keeps a
                // provider from being lost while actualSet is being set.
                synchronized (lazySet) {
                    if (lazySet.actualSet == null) {
                        lazySet.providers.add(provider3);
                    } else {
                        // get() runs while lazySet's lock is held, so the value is added before
                        // any other thread can take the lock.
                        lazySet.actualSet.add(provider3.get());
                    }
                }
                return;
            // Reached for kind == 2, which only the Map.Entry constructor sets.
            default:
                Map.Entry entry = (Map.Entry) this.target;
                Event event = (Event) this.argument;
                ((EventHandler) entry.getKey()).handle(event);
                return;
        }
    }

    public ComponentTask(LazySet lazySet, Provider provider) {
        this.kind = 1;
        this.target = lazySet;
        this.argument = provider;
    }

    public ComponentTask(OptionalProvider optionalProvider, Provider provider) {
        this.kind = 0;
        this.target = optionalProvider;
        this.argument = provider;
    }

    public ComponentTask(Map.Entry entry, Event event) {
        this.kind = 2;
        this.target = entry;
        this.argument = event;
    }
}
