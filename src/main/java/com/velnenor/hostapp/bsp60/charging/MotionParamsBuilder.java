package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for {@link MotionParams}.
 */
public final class MotionParamsBuilder extends com.a.b.j {
    /**
     * Bit 1 marks priority, bit 2 payload and bit 4 extra as set; build copies these bits into
     * the message's bitField0.
     */
    private int presenceBits;
    private int priority;
    private com.a.b.d payload = com.a.b.d.b;
    private com.a.b.d extra = com.a.b.d.b;

    MotionParamsBuilder() {}

    static MotionParamsBuilder create() {
        return new MotionParamsBuilder();
    }

    // Reads fields until tag 0 or until an unknown tag is not accepted by the stream.
    private MotionParamsBuilder mergeFrom(com.a.b.e input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                // Tag 8 is field 1 (8 >> 3 = 1), and tags 18 and 26 are fields 2 and 3. A repeated
                // tag overwrites the earlier value.
                case 8:
                    this.presenceBits |= 1;
                    this.priority = input.e();
                    continue;
                case 18:
                    this.presenceBits |= 2;
                    this.payload = input.d();
                    continue;
                case 26:
                    this.presenceBits |= 4;
                    this.extra = input.d();
                    continue;
                default:
                    if (!input.b(tag)) {
                        break;
                    }
                    continue;
            }
            return this;
        }
    }

    /**
     * Copies through build and mergeFrom(MotionParams), so only fields whose presence bits are set carry
     * over. The new MotionParams is never the default instance, so the identity check never skips it.
     */
    private MotionParamsBuilder duplicate() {
        return new MotionParamsBuilder().mergeFrom(build());
    }

    @Override
    public final com.a.b.b a() {
        return duplicate();
    }

    @Override
    public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final MotionParamsBuilder mergeFrom(MotionParams params) {
        // Only the shared default instance is skipped. An equal but distinct empty MotionParams still
        // goes through the bit checks and changes nothing.
        if (params == MotionParams.getDefaultInstance()) {
            return this;
        }
        if ((params.bitField0 & 1) == 1) {
            int priority = params.priority;
            this.presenceBits |= 1;
            this.priority = priority;
        }
        if ((params.bitField0 & 2) == 2) {
            com.a.b.d payload = params.payload;
            // A null payload throws before its bit is set, after priority has already been merged.
            if (payload == null) {
                throw new NullPointerException();
            }
            this.presenceBits |= 2;
            this.payload = payload;
        }
        if ((params.bitField0 & 4) == 4) {
            com.a.b.d extra = params.extra;
            if (extra == null) {
                throw new NullPointerException();
            }
            this.presenceBits |= 4;
            this.extra = extra;
        }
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

    public final MotionParams build() {
        // i starts with bit 1 and loses it when priority is unset. For example, presenceBits 6
        // gives bitField0 6. Values are copied whether or not their bit is set.
        int i = 1;
        MotionParams params = new MotionParams('\0');
        int builderBits = this.presenceBits;
        if ((builderBits & 1) != 1) {
            i = 0;
        }
        params.priority = this.priority;
        if ((builderBits & 2) == 2) {
            i |= 2;
        }
        params.payload = this.payload;
        if ((builderBits & 4) == 4) {
            i |= 4;
        }
        params.extra = this.extra;
        params.bitField0 = i;
        return params;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
