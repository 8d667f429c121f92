/*
 * Prints the Audience Network initialization result message to standard output with the prefix
 * CEK_FB; the application argument is not kept.
 */
package ads;

import com.facebook.ads.AudienceNetworkAds;
import com.galretra.development.MyApplication;

public class FacebookInitListener implements AudienceNetworkAds.InitListener {
    public FacebookInitListener(MyApplication application) {
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        System.out.println("CEK_FB : " + result.getMessage());
    }
}
