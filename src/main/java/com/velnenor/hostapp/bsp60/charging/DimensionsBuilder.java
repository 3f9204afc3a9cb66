/*
 * Gathers width and height for a Dimensions and marks each with a presence bit. It has no setters,
 * so its private fields change only through the two mergeFrom methods. The stream version reads
 * tags 8 and 16; the message version copies the fields whose bits are set. build turns bits and
 * values into a new Dimensions. duplicate, behind a(), b() and clone, copies a builder by building
 * a message and merging it into a fresh one.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

/**
 * Builder for {@link Dimensions}.
 */
public final class DimensionsBuilder extends com.a.b.j {
    private int presenceBits;
    private int width;
    private int height;

    DimensionsBuilder() {
    }

    // Reads fields until tag 0 or until an unknown tag is not accepted by the stream.
    private DimensionsBuilder mergeFrom(com.a.b.e input) throws IOException {
        while (true) {
            int tag = input.a();
            switch (tag) {
                case 0:
                    break;
                case 8:
                    // A later tag 8 overwrites an earlier width; bits are only ever added, never
                    // cleared.
                    this.presenceBits |= 1;
                    this.width = input.e();
                    continue;
                case 16:
                    this.presenceBits |= 2;
                    this.height = input.e();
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

    private DimensionsBuilder duplicate() {
        return new DimensionsBuilder().mergeFrom(build());
    }

    @Override
    public final com.a.b.b a() {
        return duplicate();
    }

    @Override
    public final com.a.b.b a(com.a.b.e input, com.a.b.h registry) throws IOException {
        return mergeFrom(input);
    }

    public final DimensionsBuilder mergeFrom(Dimensions dimensions) {
        // The default instance is skipped by identity. A distinct empty Dimensions still goes
        // through the bit checks and changes nothing; a null one throws at the presenceBits read.
        if (dimensions == Dimensions.getDefaultInstance()) {
            return this;
        }
        if ((dimensions.presenceBits & 1) == 1) {
            int width = dimensions.width;
            this.presenceBits |= 1;
            this.width = width;
        }
        if ((dimensions.presenceBits & 2) == 2) {
            int height = dimensions.height;
            this.presenceBits |= 2;
            this.height = height;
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

    public final Dimensions build() {
        // Example: presenceBits 2 clears i to 0 and then sets bit 2, giving 2. Both values are
        // copied either way.
        int i = 1;
        Dimensions dimensions = new Dimensions('\0');
        int builderBits = this.presenceBits;
        if ((builderBits & 1) != 1) {
            i = 0;
        }
        dimensions.width = this.width;
        if ((builderBits & 2) == 2) {
            i |= 2;
        }
        dimensions.height = this.height;
        dimensions.presenceBits = i;
        return dimensions;
    }

    @Override
    public final Object clone() {
        return duplicate();
    }


}
