// Stand-in for the AppLovin MAX SDK's MaxMediatedNetworkInfo: one mediated network; see README.
package com.applovin.mediation;

public interface MaxMediatedNetworkInfo {
    String getAdapterClassName();

    String getAdapterVersion();

    String getName();

    String getSdkVersion();
}
