package com.dorrotra.runtime;

import com.google.protobuf.CodedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes message fields to a stream; the encoding is protobuf's. Call flush() after a message.
 */
public class ExtensionState {

    protected final CodedOutputStream out;

    public ExtensionState(OutputStream stream) {
        out = CodedOutputStream.newInstance(stream);
    }

    public static int computeStringSize(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int computeLongSize(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    public static int computeIntSize(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public final void writeString(int field, String value) throws IOException {
        out.writeString(field, value);
    }

    public final void writeLong(int field, long value) throws IOException {
        out.writeInt64(field, value);
    }

    public final void writeInt(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public final void flush() throws IOException {
        out.flush();
    }
}
