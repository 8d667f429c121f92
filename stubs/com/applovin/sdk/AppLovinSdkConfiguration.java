// Stand-in for the AppLovin SDK's AppLovinSdkConfiguration: the consent dialog never applies; see README.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    public enum ConsentDialogState {
        UNKNOWN,
        APPLIES,
        DOES_NOT_APPLY
    }

    AppLovinSdkConfiguration() {
    }

    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.DOES_NOT_APPLY;
    }
}
