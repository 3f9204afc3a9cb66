package com.a.b;

import com.google.common.io.ByteStreams;
import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * Reads at most the given number of bytes from a stream.
 */
public final class c extends FilterInputStream {

    public c(InputStream in, int limit) {
        super(ByteStreams.limit(in, limit));
    }
}
