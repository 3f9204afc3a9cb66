package com.a.b;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes message fields to a stream under the generated code's names; the encoding is protobuf's
 * CodedOutputStream. Enums are always field 1. Call flush() after a message.
 */
public final class f {

    /** The stream itself, which the messages of com.dorrotra.records write to directly. */
    public final CodedOutputStream out;

    public f(OutputStream stream) {
        out = CodedOutputStream.newInstance(stream);
    }

    public static int b(int field, n message) {
        int size = message.a();
        return c(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int b(int field, d value) {
        return CodedOutputStream.computeByteArraySize(field, value.a);
    }

    public static int d(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int c(int field) {
        return CodedOutputStream.computeTagSize(field);
    }

    public static int b(int enumValue) {
        return CodedOutputStream.computeEnumSize(1, enumValue);
    }

    public static int c(int field, int value) {
        return CodedOutputStream.computeUInt32Size(field, value);
    }

    public static int b(long value) {
        return CodedOutputStream.computeUInt64SizeNoTag(value);
    }

    public static int e(int value) {
        return CodedOutputStream.computeInt32SizeNoTag(value);
    }

    public void a(int field, n message) throws IOException {
        e(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        out.writeUInt32NoTag(message.a());
        message.a(this);
    }

    public void a(int field, boolean value) throws IOException {
        out.writeBool(field, value);
    }

    public void a(int field, d value) throws IOException {
        out.writeByteArray(field, value.a);
    }

    public void a(int field, int value) throws IOException {
        out.writeUInt32(field, value);
    }

    public void b(int field, int value) throws IOException {
        out.writeInt32(field, value);
    }

    public void a(int enumValue) throws IOException {
        out.writeEnum(1, enumValue);
    }

    public void e(int field, int wireType) throws IOException {
        out.writeTag(field, wireType);
    }

    public void a(long value) throws IOException {
        out.writeUInt64NoTag(value);
    }

    public void flush() throws IOException {
        out.flush();
    }
}
