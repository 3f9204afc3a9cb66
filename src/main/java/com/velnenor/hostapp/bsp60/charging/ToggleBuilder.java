/*
 * Collects first (bit 1) and second (bit 2) from tagged input or from a Toggle, and buildPartial
 * copies both values and bits into a new Toggle; copy and clone round-trip through buildPartial
 * and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ToggleBuilder extends com.a.b.j {
    private boolean first;
    private boolean second;
    private int bitField0;

    static ToggleBuilder create() {
        return new ToggleBuilder();
    }

    @Override
    public final com.a.b.b a() {
        return this.copy();
    }

    @Override
    public final com.a.b.b a(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return this.mergeFields(in);
    }

    @Override
    public final com.a.b.o b(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return this.mergeFields(in);
    }

    private ToggleBuilder mergeFields(com.a.b.e in) throws IOException {
        // Tag 8 fills first, tag 16 second, tag 0 stops; other tags keep reading only while
        // in.b(tag) returns true. A field read twice keeps its last value and its bit stays set.
        block4 : while (true) {
            int tag = in.a();
            switch (tag) {
                case 8: {
                    this.bitField0 |= 1;
                    this.first = in.b();
                    continue block4;
                }
                case 16: {
                    this.bitField0 |= 2;
                    this.second = in.b();
                    continue block4;
                }
                default: {
                    if (in.b(tag)) continue block4;
                    break block4;
                }
                case 0: {
                    break block4;
                }
            }
        }
        return this;
    }

    @Override
    public final com.a.b.j b() {
        return this.copy();
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    /**
     * Skips the shared default instance and any field whose bit is clear in toggle, keeping this
     * builder's value. Example: toggle.bitField0 1 copies only first and leaves second and its bit
     * as they were.
     */
    public final ToggleBuilder mergeFrom(Toggle toggle) {
        if (toggle != Toggle.getDefaultInstance()) {
            if ((toggle.bitField0 & 1) == 1) {
                boolean first = toggle.first;
                this.bitField0 |= 1;
                this.first = first;
            }
            if ((toggle.bitField0 & 2) == 2) {
                boolean second = toggle.second;
                this.bitField0 |= 2;
                this.second = second;
            }
        }
        return this;
    }

    private ToggleBuilder copy() {
        Toggle toggle = this.buildPartial();
        return new ToggleBuilder().mergeFrom(toggle);
    }

    /**
     * Both values are copied whether set or not; only set bits pass into the result, and no
     * initialization check runs.
     */
    public final Toggle buildPartial() {
        Toggle toggle = new Toggle('\0');
        int bits = this.bitField0;
        int resultBits = (bits & 1) == 1 ? 1 : 0;
        toggle.first = this.first;
        if ((bits & 2) == 2) {
            resultBits |= 2;
        }
        toggle.second = this.second;
        toggle.bitField0 = resultBits;
        return toggle;
    }

    ToggleBuilder() {
    }
}
