package com.a.b;

import com.dorrotra.runtime.ExtensionItemFactory;
import java.nio.charset.StandardCharsets;

/**
 * Immutable byte sequence; {@code a} is the same array as {@code bytes}.
 */
public final class d extends ExtensionItemFactory {

    public static final d b = new d(new byte[0]);
    public final byte[] a;

    private d(byte[] value) {
        super(value);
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
