package com.dorrotra.runtime;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

/**
 * Message base for classes written with the readable names.
 */
public abstract class ServiceInfoSource extends i implements WireMessage {

    @Override
    public final int a() {
        return getSerializedSize();
    }

    @Override
    public final void a(f output) throws IOException {
        writeTo(output);
    }
}
