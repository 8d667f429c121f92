// Stand-in for Firebase Remote Config's settings: only the minimum fetch interval; see README.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    final long minimumFetchIntervalSeconds;

    // The second parameter carries nothing; callers pass null.
    public FirebaseRemoteConfigSettings(Builder builder, Void unused) {
        this.minimumFetchIntervalSeconds = builder.minimumFetchIntervalSeconds;
    }

    public static class Builder {
        long minimumFetchIntervalSeconds = 43200L;

        // Sets the minimum fetch interval, in seconds.
        public Builder b(long seconds) {
            this.minimumFetchIntervalSeconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this, null);
        }
    }
}
