// Stand-in for Google Mobile Ads' LoadAdError: the error of a failed load; see README.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
