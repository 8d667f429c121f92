package com.google.firebase.encoders.json;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

public final class a_2 implements ObjectEncoder {
    public static final a_2 a = new a_2();

    // Fallback for types that have no registered encoder.
    @Override
    public final void encode(Object obj, Object obj2) {
        // Always ends in EncodingException; nothing is written to the context, and a null obj
        // throws NullPointerException instead.
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        JsonDataEncoderBuilder.TimestampEncoder timestampEncoder = JsonDataEncoderBuilder.e;
        StringBuilder builder = androidx.activity.b_2.a("Couldn't find encoder for type ");
        // getCanonicalName is null for anonymous and local classes, so the message then ends in
        // "null".
        builder.append(obj.getClass().getCanonicalName());
        throw new EncodingException(builder.toString());
    }
}
