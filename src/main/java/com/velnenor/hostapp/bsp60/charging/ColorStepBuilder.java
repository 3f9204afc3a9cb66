/*
 * Collects ColorStep fields in two ways: from a stream through the private mergeFrom(e), or from
 * another message and the setters. Each path sets the field's presence bit. buildPartial then
 * turns the bits and values into a new ColorStep. Copies made by clone, a() and b() all go through
 * duplicate, which builds a message and merges it into a fresh builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for {@link ColorStep}.
 */
public final class ColorStepBuilder extends com.a.b.j {
    private int presenceBits;
    private int duration;
    private int level;
    private com.a.b.d payload = com.a.b.d.b;

    ColorStepBuilder() {
    }

    // Reads fields until tag 0 or until an unknown tag is not accepted by the stream.
    private ColorStepBuilder mergeFrom(com.a.b.e input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // A repeated tag overwrites the earlier value; bits are only ever added, so
                    // nothing read here clears a field.
                    this.presenceBits |= 1;
                    this.duration = input.e();
                    continue;
                case 16:
                    this.presenceBits |= 2;
                    this.level = input.e();
                    continue;
                case 26:
                    this.presenceBits |= 4;
                    this.payload = input.d();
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

    private ColorStepBuilder duplicate() {
        // Only fields with bits set carry over. Unset fields keep the new builder's starting
        // values, which equal this builder's unset values because every write also sets a bit. The
        // built message is never the default instance, so mergeFrom never skips it.
        return new ColorStepBuilder().mergeFrom(buildPartial());
    }

    @Override
    public final com.a.b.b a() {
        return duplicate();
    }

    @Override
    public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final ColorStepBuilder mergeFrom(ColorStep colorStep) {
        // Only the shared default is skipped, by identity. A null argument throws
        // NullPointerException at the presenceBits read below.
        if (colorStep == ColorStep.getDefaultInstance()) {
            return this;
        }
        if ((colorStep.presenceBits & 1) == 1) {
            setDuration(colorStep.duration);
        }
        if ((colorStep.presenceBits & 2) == 2) {
            setLevel(colorStep.level);
        }
        if ((colorStep.presenceBits & 4) == 4) {
            // setPayload throws on null before setting bit 4, after duration and level may already
            // have been merged.
            setPayload(colorStep.payload);
        }
        return this;
    }

    public final ColorStepBuilder setDuration(int value) {
        this.presenceBits |= 1;
        this.duration = value;
        return this;
    }

    public final ColorStepBuilder setLevel(int value) {
        this.presenceBits |= 2;
        this.level = value;
        return this;
    }

    public final ColorStepBuilder setPayload(com.a.b.d value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.presenceBits |= 4;
        this.payload = value;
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

    public final ColorStep buildPartial() {
        // Example: presenceBits 5 gives i = 1, then 1 | 4 = 5. Values are copied whether or not
        // their bit is set.
        int i = 1;
        ColorStep colorStep = new ColorStep('\0');
        int builderBits = this.presenceBits;
        if ((builderBits & 1) != 1) {
            i = 0;
        }
        colorStep.duration = this.duration;
        if ((builderBits & 2) == 2) {
            i |= 2;
        }
        colorStep.level = this.level;
        if ((builderBits & 4) == 4) {
            i |= 4;
        }
        colorStep.payload = this.payload;
        colorStep.presenceBits = i;
        return colorStep;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }
}
