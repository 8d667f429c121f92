/*
 * A singleton ObjectEncoder that rejects every value it is asked to encode and names the value's
 * class in the exception.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class FallbackEncoder implements ObjectEncoder {
    /**
     * It holds no state, so one shared instance serves every caller.
     */
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();

    // Fallback for types that have no registered encoder.
    @Override
    public final void encode(Object obj, ObjectEncoderContext context) {
        // Always ends in EncodingException; nothing is written to the context, and a null obj
        // throws NullPointerException instead.
        StringBuilder builder = new StringBuilder("Couldn't find encoder for type ");
        // getCanonicalName is null for anonymous and local classes, so the message then ends in
        // "null".
        builder.append(obj.getClass().getCanonicalName());
        // The EncodingException carries only this message; no cause is attached.
        throw new EncodingException(builder.toString());
    }
}
