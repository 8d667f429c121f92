// Stand-in for Firebase Remote Config's settings task: a Callable that applies settings to the config; see README.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class b_2 implements Callable<Void> {
    public final FirebaseRemoteConfig a;
    public final FirebaseRemoteConfigSettings b;

    public b_2(FirebaseRemoteConfig remoteConfig, FirebaseRemoteConfigSettings settings) {
        this.a = remoteConfig;
        this.b = settings;
    }

    @Override
    public Void call() {
        a.settings = b;
        return null;
    }
}
