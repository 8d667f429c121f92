// Stand-in for the User Messaging Platform's internal zzc: the process-wide consent entry point; see README.
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public class zzc {
    private static zzc instance;

    private final ConsentInformation consentInformation = new ConsentInformation();
    private final FormLoader formLoader = new FormLoader();

    private zzc() {
    }

    public static synchronized zzc zza(Context context) {
        if (instance == null) {
            instance = new zzc();
        }
        return instance;
    }

    public ConsentInformation zza() {
        return consentInformation;
    }

    public FormLoader zzb() {
        return formLoader;
    }

    public static class FormLoader {
        /** Loads a consent form on a later main-looper turn. */
        public void zza(final UserMessagingPlatform.OnConsentFormLoadSuccessListener successListener,
                        UserMessagingPlatform.OnConsentFormLoadFailureListener failureListener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    successListener.onConsentFormLoadSuccess(new ConsentForm());
                }
            });
        }
    }
}
