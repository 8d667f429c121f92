// Stand-in for the User Messaging Platform's ConsentInformation: consent is required until a form has been shown once; see README.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    /**
     * The only consent state of the process: set once a consent form has been shown. Tests reset it
     * by reflection.
     */
    static boolean consentObtained;

    public static final class ConsentStatus {
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 1;
        public static final int REQUIRED = 2;
        public static final int OBTAINED = 3;

        private ConsentStatus() {
        }
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    /** Succeeds on a later main-looper turn; fails there when the activity or parameters are missing. */
    public void requestConsentInfoUpdate(final Activity activity, final ConsentRequestParameters params,
                                         final OnConsentInfoUpdateSuccessListener successListener,
                                         final OnConsentInfoUpdateFailureListener failureListener) {
        // The contents of the parameters are ignored and no network request is made, unlike the
        // real UMP.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || params == null) {
                    failureListener.onConsentInfoUpdateFailure(
                            new FormError("An activity and request parameters are required."));
                } else {
                    successListener.onConsentInfoUpdateSuccess();
                }
            }
        });
    }

    public boolean isConsentFormAvailable() {
        return !consentObtained;
    }

    public int getConsentStatus() {
        // This never answers UNKNOWN or NOT_REQUIRED, unlike the real UMP, which starts at UNKNOWN
        // and can find that consent is not required.
        return consentObtained ? ConsentStatus.OBTAINED : ConsentStatus.REQUIRED;
    }
}
