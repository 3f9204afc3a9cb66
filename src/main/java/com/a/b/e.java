package com.a.b;

import com.dorrotra.runtime.ExtensionInfo;
import java.io.IOException;
import java.io.InputStream;

/**
 * ExtensionInfo under the generated code's names.
 */
public final class e extends ExtensionInfo {

    public e(InputStream stream) {
        super(stream);
    }

    public int a() throws IOException {
        return readTag();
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

    public boolean b(int tag) throws IOException {
        return skipField(tag);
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
        return readInt();
    }

    public long f() throws IOException {
        return readLong();
    }

    public int g() {
        return in.getBytesUntilLimit();
    }
}
