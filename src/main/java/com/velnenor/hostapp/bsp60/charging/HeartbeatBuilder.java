/*
 * Builder for a field-less message, so it keeps no state. Both stream entry points skip every tag,
 * and the message merge ignores its argument.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for {@link Heartbeat}.
 */
public final class HeartbeatBuilder extends com.a.b.j {

    HeartbeatBuilder() {
    }

    // Reads fields until tag 0 or until an unknown tag is not accepted by the stream.
    private HeartbeatBuilder mergeFrom(com.a.b.e input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                default:
                    // Every nonzero tag lands here, so the stream is consumed until tag 0 or until
                    // input.b refuses a tag.
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    private static HeartbeatBuilder duplicate() {
        // mergeFrom(Heartbeat) ignores its argument, so the copy is simply a new empty builder.
        return new HeartbeatBuilder().mergeFrom(build());
    }

    @Override
    public final com.a.b.b a() {
        return duplicate();
    }

    @Override
    public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final HeartbeatBuilder mergeFrom(Heartbeat heartbeat) {
        return this;
    }

    @Override
    public final com.a.b.j b() {
        return duplicate();
    }

    @Override
    public final com.a.b.o b(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public static Heartbeat build() {
        // Each call creates a new Heartbeat rather than returning the default instance.
        return new Heartbeat('\0');
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
