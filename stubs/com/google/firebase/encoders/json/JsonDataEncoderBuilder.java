// Stand-in for Firebase's JsonDataEncoderBuilder: only its timestamp encoder e; see README.
package com.google.firebase.encoders.json;

public final class JsonDataEncoderBuilder {
    public static final TimestampEncoder e = new TimestampEncoder();

    private JsonDataEncoderBuilder() {
    }

    public static final class TimestampEncoder {
        private TimestampEncoder() {
        }
    }
}
