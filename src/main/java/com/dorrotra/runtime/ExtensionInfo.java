package com.dorrotra.runtime;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads message fields from a stream; the decoding is protobuf's.
 */
public class ExtensionInfo {

    protected final CodedInputStream in;

    public ExtensionInfo(InputStream stream) {
        in = CodedInputStream.newInstance(stream);
    }

    /** Returns 0 at the end of the input. */
    public final int readTag() throws IOException {
        return in.readTag();
    }

    public final String readString() throws IOException {
        return in.readString();
    }

    public final long readLong() throws IOException {
        return in.readInt64();
    }

    public final int readInt() throws IOException {
        return in.readInt32();
    }

    /** Returns false for an end-group tag. */
    public final boolean skipField(int tag) throws IOException {
        return in.skipField(tag);
    }
}
