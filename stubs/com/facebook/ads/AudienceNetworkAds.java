// Stand-in for Meta Audience Network's AudienceNetworkAds: initialization that reports on a later main-looper turn; see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {
    private static boolean initialized;

    private AudienceNetworkAds() {
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public static class InitResult {
        private final String message;

        InitResult(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    public static class InitSettingsBuilder {
        private InitListener initListener;

        InitSettingsBuilder() {
        }

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.initListener = listener;
            return this;
        }

        /** The first call in the process initialises; later ones report that it already was. */
        public void initialize() {
            final InitListener listener = initListener;
            // No network work happens. Initialized is set only when the posted work runs, so two
            // calls made before that turn both report a first initialization.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    String message = initialized ? "Audience Network is already initialized." : "Audience Network initialized.";
                    initialized = true;
                    if (listener != null) {
                        listener.onInitialized(new InitResult(message));
                    }
                }
            });
        }
    }
}
