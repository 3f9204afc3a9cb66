package com.a.b;

import com.google.protobuf.CodedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads message fields from a stream under the generated code's names; the decoding is
 * protobuf's CodedInputStream.
 */
public final class e {

    /** The stream itself, which the messages of com.dorrotra.records read directly. */
    public final CodedInputStream in;

    public e(InputStream stream) {
        in = CodedInputStream.newInstance(stream);
    }

    /** Returns 0 at the end of the input. */
    public int a() throws IOException {
        return in.readTag();
    }

    /** Throws unless the last tag read was the given one. */
    public void a(int tag) throws IOException {
        in.checkLastTagWas(tag);
    }

    /** Reads a length-prefixed message into the builder. */
    public void a(o builder, h registry) throws IOException {
        int oldLimit = c(in.readRawVarint32());
        builder.b(this, registry);
        a(0);
        d(oldLimit);
    }

    public boolean b() throws IOException {
        return in.readBool();
    }

    /** Returns false for an end-group tag. */
    public boolean b(int tag) throws IOException {
        return in.skipField(tag);
    }

    public int c(int length) throws IOException {
        return in.pushLimit(length);
    }

    public d d() throws IOException {
        return d.a(in.readByteArray());
    }

    public void d(int oldLimit) {
        in.popLimit(oldLimit);
    }

    public int e() throws IOException {
        return in.readInt32();
    }

    public long f() throws IOException {
        return in.readInt64();
    }

    public int g() {
        return in.getBytesUntilLimit();
    }
}
