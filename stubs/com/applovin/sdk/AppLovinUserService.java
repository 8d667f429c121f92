// Stand-in for the AppLovin SDK's AppLovinUserService: the consent dialog closes at once; see README.
package com.applovin.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AppLovinUserService {

    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }

    AppLovinUserService() {
    }

    public void showConsentDialog(Activity activity, final OnConsentDialogDismissListener listener) {
        // No dialog is shown; dismissal is reported on the next main-looper turn.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }
}
