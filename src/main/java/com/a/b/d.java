package com.a.b;

import java.nio.charset.StandardCharsets;

/**
 * Immutable byte sequence (what protobuf calls a ByteString): {@code a} holds the bytes, {@code b}
 * is the empty one.
 */
public final class d {

    public static final d b = new d(new byte[0]);
    public final byte[] a;

    private d(byte[] value) {
        a = value;
    }

    public static d a(byte[] value) {
        return new d(value.clone());
    }

    public static d a(String value) {
        return new d(value.getBytes(StandardCharsets.UTF_8));
    }

    public String a() {
        return new String(a, StandardCharsets.UTF_8);
    }
}
