/*
 * Mutable builder for SizeRange. Its setters set each field together with its bit, a stream merge
 * reads offset and length, and a message merge goes through the setters. build copies both ints
 * and the combined bits into a new SizeRange. copyBuilder, behind a(), b() and clone, round-trips
 * through build and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class SizeRangeBuilder extends com.a.b.j {
    private int bits;
    
    private int length;
    private int offset;
    
    SizeRangeBuilder() {
    }
    
    /**
     * Loops until dataStream.a() returns 0, or until dataStream.b returns false for an unmatched
     * value. A value of 8 stores dataStream.e() as offset with bit 0x1, and 16 stores it as length
     * with bit 0x2, each overwriting an earlier read.
     */
    private SizeRangeBuilder mergeFrom(final com.a.b.e dataStream) throws IOException {
        while (true) {
            final int tag = dataStream.a();
            switch (tag) {
                default: {
                    if (!dataStream.b(tag)) {
                        return this;
                    }
                    continue;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.bits |= 0x1;
                    this.offset = dataStream.e();
                    continue;
                }
                case 16: {
                    this.bits |= 0x2;
                    this.length = dataStream.e();
                    continue;
                }
            }
        }
    }
    
    private SizeRangeBuilder copyBuilder() {
        return new SizeRangeBuilder().mergeFrom(this.build());
    }
    
    @Override
    public final com.a.b.b a() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.b a(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    /**
     * Marks offset present whatever its value, so setOffset(0) still causes offset to be written.
     */
    public final SizeRangeBuilder setOffset(final int offset) {
        this.bits |= 0x1;
        this.offset = offset;
        return this;
    }
    
    public final SizeRangeBuilder mergeFrom(final SizeRange sizeRange) {
        // The default instance is ignored. Each field is copied through its setter only when its
        // bit is set in the source, so a source with bits 2 changes length but keeps this
        // builder's offset.
        if (sizeRange != SizeRange.getDefaultInstance()) {
            if ((sizeRange.bits & 0x1) == 0x1) {
                this.setOffset(sizeRange.offset);
            }
            if ((sizeRange.bits & 0x2) == 0x2) {
                this.setLength(sizeRange.length);
            }
        }
        return this;
    }
    
    @Override
    public final com.a.b.j b() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.o b(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    /**
     * Like setOffset, marks length present even for 0.
     */
    public final SizeRangeBuilder setLength(final int length) {
        this.bits |= 0x2;
        this.length = length;
        return this;
    }
    
    public final SizeRange build() {
        final SizeRange sizeRange = new SizeRange('\0');
        final int bits = this.bits;
        final boolean hasOffset = (bits & 0x1) == 0x1;
        sizeRange.offset = this.offset;
        // Example: bits 1 gives resultBits 1, and bits 3 gives 1|2 = 3; both ints are copied
        // whatever the bits.
        int resultBits = (hasOffset ? 1 : 0);
        if ((bits & 0x2) == 0x2) {
            resultBits = ((hasOffset ? 1 : 0) | 0x2);
        }
        sizeRange.length = this.length;
        sizeRange.bits = resultBits;
        return sizeRange;
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
}
