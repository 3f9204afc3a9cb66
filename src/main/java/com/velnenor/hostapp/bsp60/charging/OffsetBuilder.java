/*
 * Gathers offset with bit 1 from tagged input, setOffset or an Offset. buildPartial makes a new
 * Offset carrying the value and bit, build adds the memoizedIsInitialized check, and copy and
 * clone round-trip through buildPartial and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class OffsetBuilder extends com.a.b.j {
    private int bitField0;
    private int offset;

    static OffsetBuilder create() {
        return new OffsetBuilder();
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
     * Tag 8 fills offset, tag 0 stops; other tags keep reading only while in.b(tag) returns true,
     * and a repeated tag 8 keeps the last value.
     */
    private OffsetBuilder mergeFields(com.a.b.e in) throws IOException {
        block3 : while (true) {
            int tag = in.a();
            switch (tag) {
                case 8: {
                    this.bitField0 |= 1;
                    this.offset = in.e();
                    continue block3;
                }
                default: {
                    if (in.b(tag)) continue block3;
                    break block3;
                }
                case 0: {
                    break block3;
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
     * Skips the shared default instance and an unset offset; otherwise goes through setOffset,
     * which also sets bit 1.
     */
    public final OffsetBuilder mergeFrom(Offset other) {
        if (other != Offset.getDefaultInstance()) {
            boolean hasOffset = true;
            hasOffset = (other.bitField0 & 1) != 1 ? false : hasOffset;
            if (hasOffset) {
                setOffset(other.offset);
            }
        }
        return this;
    }

    private OffsetBuilder copy() {
        return new OffsetBuilder().mergeFrom(buildPartial());
    }

    /**
     * Bit 1 is set even for 0, so an explicit 0 is still written.
     */
    public final OffsetBuilder setOffset(int i) {
        this.bitField0 |= 1;
        this.offset = i;
        return this;
    }

    /**
     * A fresh Offset holds -1 in memoizedIsInitialized, so the byte is set to 1 and the result
     * returned; MissingFieldsException would need a stored value other than -1 and 1.
     */
    public final Offset build() {
        Offset result = buildPartial();
        byte memoized = result.memoizedIsInitialized;
        boolean isInitialized = true;
        if (memoized != -1) {
            isInitialized = memoized == 1;
        } else {
            result.memoizedIsInitialized = 1;
        }
        if (isInitialized) {
            return result;
        }
        throw new com.dorrotra.runtime.MissingFieldsException();
    }

    /**
     * No check runs; the value is copied even when unset, with bitField0 1 or 0 to match.
     */
    public final Offset buildPartial() {
        boolean hasOffset = true;
        Offset result = new Offset('\0');
        if ((this.bitField0 & 1) != 1) {
            hasOffset = false;
        }
        result.offset = this.offset;
        result.bitField0 = hasOffset ? 1 : 0;
        return result;
    }

    OffsetBuilder() {
    }
}
