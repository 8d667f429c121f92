// Stand-in for Firebase's empty provider: b is the provider that gives nothing (get() returns null); see README.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

public final class e_2 implements Provider<Object> {
    public static final e_2 b = new e_2();

    private e_2() {
    }

    @Override
    public Object get() {
        return null;
    }
}
