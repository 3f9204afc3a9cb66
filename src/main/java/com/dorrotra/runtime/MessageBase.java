package com.dorrotra.runtime;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

/**
 * Base of the messages that implement WireMessage: the generated code's a() and a(f) go to
 * getSerializedSize and writeTo.
 */
public abstract class MessageBase extends i implements WireMessage {

    @Override
    public final int a() {
        return getSerializedSize();
    }

    @Override
    public final void a(f output) throws IOException {
        writeTo(output.out);
    }
}
