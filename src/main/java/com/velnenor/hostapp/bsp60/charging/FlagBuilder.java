/*
 * Collects index (bit 1) and enabled (bit 2) from tagged input or from a Flag, and build() copies
 * both values and bits into a new Flag; copy and clone round-trip through build and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class FlagBuilder extends com.a.b.j {
    private int bitField0;
    private boolean enabled;
    private int index;

    static FlagBuilder create() {
        return new FlagBuilder();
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

    private FlagBuilder mergeFields(com.a.b.e in) throws IOException {
        // Tag 8 fills index, tag 16 enabled, tag 0 stops; other tags keep reading only while
        // in.b(tag) returns true. A field read twice keeps its last value.
        block4 : while (true) {
            int tag = in.a();
            switch (tag) {
                case 8: {
                    this.bitField0 |= 1;
                    this.index = in.e();
                    continue block4;
                }
                case 16: {
                    this.bitField0 |= 2;
                    this.enabled = in.b();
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
        return copy();
    }

    @Override
    public final Object clone() {
        return copy();
    }

    /**
     * Skips the shared default instance and any field whose bit is clear in flag, keeping this
     * builder's value. Example: flag.bitField0 2 copies only enabled and keeps the current index
     * and its bit 1.
     */
    public final FlagBuilder mergeFrom(Flag flag) {
        if (flag != Flag.getDefaultInstance()) {
            boolean hasEnabled = true;
            boolean hasIndex = (flag.bitField0 & 1) == 1;
            if (hasIndex) {
                int i = flag.index;
                this.bitField0 |= 1;
                this.index = i;
            }
            if ((flag.bitField0 & 2) != 2) {
                hasEnabled = false;
            }
            if (hasEnabled) {
                boolean enabled = flag.enabled;
                this.bitField0 |= 2;
                this.enabled = enabled;
            }
        }
        return this;
    }

    private FlagBuilder copy() {
        return new FlagBuilder().mergeFrom(build());
    }

    /**
     * Both values are copied whether set or not; only set bits pass into the result, and no
     * initialization check runs.
     */
    public final Flag build() {
        int resultBits = (this.bitField0 & 1) == 1 ? 1 : 0;
        Flag flag = new Flag('\0');
        flag.index = this.index;
        if ((this.bitField0 & 2) == 2) {
            resultBits |= 2;
        }
        flag.enabled = this.enabled;
        flag.bitField0 = resultBits;
        return flag;
    }

    FlagBuilder() {
    }
}
