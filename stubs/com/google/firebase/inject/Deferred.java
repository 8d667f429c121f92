// Stand-in for Firebase's inject.Deferred: only its handler type is used; see README.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
