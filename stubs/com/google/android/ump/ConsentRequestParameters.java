// Stand-in for the User Messaging Platform's ConsentRequestParameters; see README.
package com.google.android.ump;

public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    /** The second argument is unused (the app passes null). */
    public ConsentRequestParameters(Builder builder, Object unused) {
        this.tagForUnderAgeOfConsent = builder.a;
    }

    public static class Builder {
        /** Tag for users under the age of consent. */
        public boolean a;
    }

    @Override
    public String toString() {
        return "ConsentRequestParameters(underAgeOfConsent=" + tagForUnderAgeOfConsent + ")";
    }
}
