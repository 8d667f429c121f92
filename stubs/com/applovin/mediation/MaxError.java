// Stand-in for the AppLovin MAX SDK's MaxError: why a load or a display failed; see README.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
