/*
 * Gathers count and its bit 1 from tagged input or from a Count, and build() makes a new Count
 * carrying both; copy and clone round-trip through build and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class CountBuilder extends com.a.b.j {
    private int bitField0;
    private int count;

    static CountBuilder create() {
        return new CountBuilder();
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
     * Tag 8 fills count and sets bit 1, tag 0 stops; any other tag falls out of the switch to
     * in.b(tag), where true keeps reading and false stops.
     */
    private CountBuilder mergeFields(com.a.b.e in) throws IOException {
        block3 : while (true) {
            int tag = in.a();
            switch (tag) {
                case 8: {
                    this.bitField0 |= 1;
                    this.count = in.e();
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

    public final CountBuilder mergeFrom(Count other) {
        // The shared default instance and an unset count are skipped, so neither clears a value
        // already held here.
        if (other != Count.getDefaultInstance() && (other.bitField0 & 1) == 1) {
            int count = other.count;
            this.bitField0 |= 1;
            this.count = count;
        }
        return this;
    }

    private CountBuilder copy() {
        Count message = build();
        return new CountBuilder().mergeFrom(message);
    }

    /**
     * No initialization check runs; a fresh builder yields count 0 with bitField0 0, which sizes
     * to 0 and writes nothing.
     */
    public final Count build() {
        Count result = new Count('\0');
        boolean hasCount = (this.bitField0 & 1) == 1;
        result.count = this.count;
        result.bitField0 = hasCount ? 1 : 0;
        return result;
    }

    CountBuilder() {
    }
}
