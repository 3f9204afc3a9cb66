package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for {@link MotionParams}.
 */
public final class FrameBuilder extends com.a.b.j {
    /**
     * Bit 1 marks sequence, bit 2 payload and bit 4 trailer as set; build copies these bits into
     * the frame's bitField0.
     */
    private int presenceBits;
    private int sequence;
    private com.a.b.d payload = com.a.b.d.b;
    private com.a.b.d trailer = com.a.b.d.b;

    FrameBuilder() {}

    static FrameBuilder create() {
        return new FrameBuilder();
    }

    // Reads fields until tag 0 or until an unknown tag is not accepted by the stream.
    private FrameBuilder mergeFrom(com.a.b.e input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                // Tag 8 is field 1 (8 >> 3 = 1), and tags 18 and 26 are fields 2 and 3. A repeated
                // tag overwrites the earlier value.
                case 8:
                    this.presenceBits |= 1;
                    this.sequence = input.e();
                    continue;
                case 18:
                    this.presenceBits |= 2;
                    this.payload = input.d();
                    continue;
                case 26:
                    this.presenceBits |= 4;
                    this.trailer = input.d();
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
    private FrameBuilder duplicate() {
        return new FrameBuilder().mergeFrom(build());
    }

    @Override
    public final com.a.b.b a() {
        return duplicate();
    }

    @Override
    public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final FrameBuilder mergeFrom(MotionParams frame) {
        // Only the shared default instance is skipped. An equal but distinct empty MotionParams still
        // goes through the bit checks and changes nothing.
        if (frame == MotionParams.getDefaultInstance()) {
            return this;
        }
        if ((frame.bitField0 & 1) == 1) {
            int sequence = frame.priority;
            this.presenceBits |= 1;
            this.sequence = sequence;
        }
        if ((frame.bitField0 & 2) == 2) {
            com.a.b.d payload = frame.payload;
            // A null payload throws before its bit is set, after sequence has already been merged.
            if (payload == null) {
                throw new NullPointerException();
            }
            this.presenceBits |= 2;
            this.payload = payload;
        }
        if ((frame.bitField0 & 4) == 4) {
            com.a.b.d trailer = frame.extra;
            if (trailer == null) {
                throw new NullPointerException();
            }
            this.presenceBits |= 4;
            this.trailer = trailer;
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
        // i starts with bit 1 and loses it when sequence is unset. For example, presenceBits 6
        // gives bitField0 6. Values are copied whether or not their bit is set.
        int i = 1;
        MotionParams frame = new MotionParams('\0');
        int builderBits = this.presenceBits;
        if ((builderBits & 1) != 1) {
            i = 0;
        }
        frame.priority = this.sequence;
        if ((builderBits & 2) == 2) {
            i |= 2;
        }
        frame.payload = this.payload;
        if ((builderBits & 4) == 4) {
            i |= 4;
        }
        frame.extra = this.trailer;
        frame.bitField0 = i;
        return frame;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
