// Stand-in for Firebase encoders' ObjectEncoderContext; see README.
package com.google.firebase.encoders;

public interface ObjectEncoderContext {
}
