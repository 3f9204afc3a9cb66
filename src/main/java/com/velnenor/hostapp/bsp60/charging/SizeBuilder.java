/*
 * Gathers size and its bit 1 from tagged input or from a Size, and build() makes a new Size
 * carrying both; copy and clone round-trip through build and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class SizeBuilder extends com.a.b.j {
    private int bitField0;
    private int size;

    static SizeBuilder create() {
        return new SizeBuilder();
    }

    @Override
    public final com.a.b.b a() {
        return copy();
    }

    @Override
    public final com.a.b.b a(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return mergeFields(in);
    }

    @Override
    public final com.a.b.o b(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return mergeFields(in);
    }

    /**
     * Tag 8 fills size and sets bit 1, tag 0 stops; any other tag falls out of the switch to
     * in.b(tag), where true keeps reading and false stops.
     */
    private SizeBuilder mergeFields(com.a.b.e in) throws IOException {
        block3 : while (true) {
            int tag = in.a();
            switch (tag) {
                case 8: {
                    this.bitField0 |= 1;
                    this.size = in.e();
                    continue block3;
                }
                case 0: {
                    break block3;
                }
            }
            if (in.b(tag)) continue;
            break;
        }
        return this;
    }

    @Override
    public final com.a.b.j b() {
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public final SizeBuilder mergeFrom(Size other) {
        // The shared default instance and an unset size are skipped, so neither clears a value
        // already held here.
        if (other != Size.getDefaultInstance() && (other.bitField0 & 1) == 1) {
            int size = other.size;
            this.bitField0 |= 1;
            this.size = size;
        }
        return this;
    }

    private SizeBuilder copy() {
        Size message = build();
        return new SizeBuilder().mergeFrom(message);
    }

    /**
     * No initialization check runs; a fresh builder yields size 0 with bitField0 0, which sizes to
     * 0 and writes nothing.
     */
    public final Size build() {
        Size result = new Size('\0');
        boolean hasSize = (this.bitField0 & 1) == 1;
        result.size = this.size;
        result.bitField0 = hasSize ? 1 : 0;
        return result;
    }

    SizeBuilder() {
    }
}
