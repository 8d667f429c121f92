// Stand-in for Firebase's OptionalProvider: a handler a waiting for a provider b, which starts as the empty
// provider e_2.b; see README.
package com.google.firebase.components;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public class OptionalProvider {
    public Deferred.DeferredHandler<Object> a;
    public volatile Provider<Object> b = e_2.b;
}
