// Stand-in for Firebase's OptionalProvider: a handler waiting for a provider, which starts as the
// empty provider (get() returns null); see README.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider {
    public static final Provider<Object> EMPTY_PROVIDER = () -> null;

    public Deferred.DeferredHandler<Object> handler;
    public volatile Provider<Object> delegate = EMPTY_PROVIDER;
}
