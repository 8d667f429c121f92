// Stand-in for the User Messaging Platform's ConsentForm: showing it records consent; see README.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /** Records consent now and reports the dismissal, with no error, on a later main-looper turn. */
    public void show(Activity activity, final OnConsentFormDismissedListener dismissedListener) {
        // No form appears and no user choice is asked, unlike the real UMP.
        ConsentInformation.consentObtained = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (dismissedListener != null) {
                    dismissedListener.onConsentFormDismissed(null);
                }
            }
        });
    }
}
