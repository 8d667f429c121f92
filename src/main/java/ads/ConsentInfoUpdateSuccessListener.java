/*
 * After the consent information update succeeds, loads the consent form if one is available, with
 * ConsentFormLoadSuccessListener and ConsentFormLoadFailureListener handling the result, or else
 * goes straight to SplashActivity.loadAds.
 */
package ads;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.galretra.development.SplashActivity;

public class ConsentInfoUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener{
    public final SplashActivity activity;

    public ConsentInfoUpdateSuccessListener(SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // consentInfo must already be set on the activity; it is read here and again in
        // ConsentFormLoadSuccessListener.
        if (activity.consentInfo.isConsentFormAvailable()) {
            System.out.println("LOAD KONSEN TERSEDIA");
            UserMessagingPlatform.loadConsentForm(activity, new ConsentFormLoadSuccessListener(activity), new ConsentFormLoadFailureListener(activity));
        } else {
            System.out.println("LOAD KONSEN TIDAK TERSEDIA");
            SplashActivity.loadAds(activity);
        }
    }
}
