package com.a.b;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Thrown when the input is not a valid message.
 */
public final class m extends InvalidProtocolBufferException {

    public m(String description) {
        super(description);
    }

    /** The input ended in the middle of a field. */
    public static m a() {
        return new m("Truncated message.");
    }

    /** A varint longer than ten bytes. */
    public static m c() {
        return new m("Malformed varint.");
    }
}
