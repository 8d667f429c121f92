// Stand-in for Firebase's inject.Provider; see README.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
