// Stand-in for Firebase's ComponentRuntime: only g, a provider of the empty set; see README.
package com.google.firebase.components;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;

public class ComponentRuntime {
    public static final Provider<Set<Object>> g = Collections::emptySet;

    private ComponentRuntime() {
    }
}
