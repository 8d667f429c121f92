// Stand-in for Firebase encoders' ObjectEncoder: writes a value into an encoder context; see README.
package com.google.firebase.encoders;

public interface ObjectEncoder {
    void encode(Object value, ObjectEncoderContext context);
}
