/*
 * Runs when the Remote Config task completes. It turns the fetched values into app-wide settings
 * on MyApplication, then starts the splash's ad path. It parses the assets JSON, can divert to a
 * redirect when the app is marked suspended, and reads the list of other apps. It then picks an ad
 * setup by MyApplication.adType, and each branch ends in a SplashActivity call (requestConsent,
 * loadAds or startProgressTimer) that moves the splash forward. A failed task and bad JSON both
 * end on the same error text, with dataLoadFailed set.
 */
package ads;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinUserService;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.galretra.development.MyApplication;
import com.galretra.development.SplashActivity;
import com.oman27.wallpaperfreefire.R;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigCompleteListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigCompleteListener(SplashActivity activity, FirebaseRemoteConfig remoteConfig) {
        this.activity = activity;
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        // isSuccessful only says the task finished. The parsing below can still throw and end in
        // the JSON error path.
        if (task.isSuccessful()) {
            try {
                // The key for the assets JSON comes from a string resource, not a literal.
                // app_name is required, and without it JSONException is thrown.
                MyApplication.cachedJson = new JSONObject(remoteConfig.getString(activity.getString(R.string.firebase_json_assets)));
                MyApplication.appName = MyApplication.cachedJson.getString("app_name");
                // Both keys must be present for the suspension check. If either is missing, the
                // app carries on as not suspended and developerUrl stays unset.
                if (MyApplication.cachedJson.has("link_redirect") && MyApplication.cachedJson.has("is_app_suspended")) {
                    MyApplication.developerUrl = MyApplication.cachedJson.getString("link_redirect");
                    MyApplication.appSuspended = MyApplication.cachedJson.getBoolean("is_app_suspended");
                    if (MyApplication.appSuspended) {
                        // A suspended app opens link_redirect in another activity and finishes the
                        // splash; the parsing and ad setup below are skipped.
                        safeStartActivity(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.developerUrl)));
                        activity.finish();
                        return;
                    }
                }
                // data_apps is read by a literal key. It must hold url_apps, developer_id and an
                // apps array, or the whole setup ends in the catch.
                JSONObject dataApps = new JSONObject(remoteConfig.getString("data_apps"));
                MyApplication.appsBaseUrl = dataApps.getString("url_apps");
                MyApplication.developerId = dataApps.getString("developer_id");
                MyApplication.appsList = dataApps.getJSONArray("apps");
                // adType must already be non-null here. admob, and unity combined with
                // unityXAdmob, both go through the consent request. An unknown value falls to the
                // plain progress timer.
                if (MyApplication.adType.equals("admob") || (MyApplication.adType.equals("unity") && MyApplication.unityXAdmob)) {
                    SplashActivity.requestConsent(activity);
                } else if (MyApplication.adType.equals("startapp")) {
                    // StartApp has no consent step on this path and goes straight to loading ads.
                    SplashActivity.loadAds(activity);
                } else if (MyApplication.adType.equals("applovin")) {
                    System.out.println("CEK FIREBASE 3");
                    // The splash waits for the AppLovin initialisation callback before any
                    // progress timer starts.
                    AppLovinSdk.initializeSdk(activity.getApplicationContext(), new AppLovinSdk.SdkInitializationListener() {
                        @Override
                        public void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {

                            // startProgressTimer(activity, true) is called whether the dialog
                            // applies, does not apply or is unknown. Only APPLIES first waits for
                            // the dialog to be dismissed.
                            if (appLovinSdkConfiguration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.APPLIES) {
                                System.out.println("CEK FIREBASE 4");
                                AppLovinSdk.getInstance(activity.getApplicationContext()).getUserService().showConsentDialog(activity, new AppLovinUserService.OnConsentDialogDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        System.out.println("CEK FIREBASE 5");
                                        SplashActivity.startProgressTimer(activity, true);
                                    }
                                });
                            } else if (appLovinSdkConfiguration.getConsentDialogState() == AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY) {
                                System.out.println("CEK FIREBASE 6");
                                SplashActivity.startProgressTimer(activity, true);
                            } else {
                                System.out.println("CEK FIREBASE 7");
                                SplashActivity.startProgressTimer(activity, true);
                            }
                        }
                    });
                }
                else {
                    // Passes false, unlike the AppLovin path, for any ad type not matched above.
                    SplashActivity.startProgressTimer(activity, false);
                    System.out.println("CEK FIREBASE 8");
                }
            } catch (JSONException e) {
                // The catch and the failed-task branch share the same UI reset: hide the progress
                // bar and the offline icon, then enlarge the message.
                System.out.println("CEK_ERRPR 2 ; " + e.getMessage());
                e.printStackTrace();
                // Bad JSON leaves the splash on an error message with no retry, and dataLoadFailed
                // is set. The user has to restart or clear the app data.
                activity.progressBar.setVisibility(View.GONE);
                activity.noInternetIcon.setVisibility(View.GONE);
                activity.loadingText.setTextSize(18.0f);
                MyApplication.dataLoadFailed = true;
                activity.loadingText.setText("Loading data error\nPlease restart \nOr clear data this app");
            }
        } else {
            // A failed task gets no retry either. dataLoadFailed marks the config as not loaded.
            System.out.println("CEK_ERRPR 3 ; ");
            activity.progressBar.setVisibility(View.GONE);
            activity.noInternetIcon.setVisibility(View.GONE);
            activity.loadingText.setTextSize(18.0f);
            MyApplication.dataLoadFailed = true;
            activity.loadingText.setText("Loading data error\nPlease restart \nOr clear data this app");
        }
    }

    // Logs the call and starts the activity only when an intent is given.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
