package com.a.b;

import com.dorrotra.runtime.Utf8;
import com.google.protobuf.ByteString;

/**
 * Helpers for the generated code: a(d) tells whether the bytes are valid UTF-8.
 */
public final class k {

    public static boolean a(d bytes) {
        return Utf8.isValidUtf8(ByteString.copyFrom(bytes.a));
    }
}
