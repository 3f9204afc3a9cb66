/*
 * Immutable message with two optional ints, offset (bit 0x1) and length (bit 0x2), set through
 * SizeRangeBuilder. a() sums the com.a.b.f.d sizes of the present fields as numbers 1 and 2 and
 * caches the total. a(output) writes them with output.b in that order.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class SizeRange extends com.a.b.i {
    private static final SizeRange DEFAULT_INSTANCE;
    /**
     * Bit 0x1 marks offset and 0x2 marks length; bits 1 means only offset is sized and written.
     */
    int bits;
    
    static {
        (DEFAULT_INSTANCE = new SizeRange((byte) 0)).offset = 0;
        SizeRange.DEFAULT_INSTANCE.length = 0;
    }
    
    int length;
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first computes the size; later calls return this value.
     */
    private int memoizedSerializedSize = -1;
    int offset;
    
    private SizeRange() {
        super((byte) 0);
    }
    
    // used for the default instance
    private SizeRange(final byte marker) {
    }
    
    // used by the builder
    SizeRange(final char marker) {
        this();
    }
    
    public static SizeRangeBuilder newBuilderFrom(final SizeRange message) {
        return new SizeRangeBuilder().mergeFrom(message);
    }
    
    public static SizeRange getDefaultInstance() {
        return SizeRange.DEFAULT_INSTANCE;
    }
    
    public static SizeRangeBuilder newBuilder() {
        return new SizeRangeBuilder();
    }
    
    @Override
    public final int a() {
        int size;
        // With bits 3 the total is offset's size plus length's; with bits 2 it starts at 0 and
        // adds only length's size.
        if ((size = this.memoizedSerializedSize) == -1) {
            size = 0;
            if ((this.bits & 0x1) == 0x1) {
                size = com.a.b.f.d(1, this.offset);
            }
            if ((this.bits & 0x2) == 0x2) {
                size += com.a.b.f.d(2, this.length);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }
    
    @Override
    public final void a(final com.a.b.f output) throws IOException {
        // Fills the size cache; the result is not used here.
        this.a();
        if ((this.bits & 0x1) == 0x1) {
            output.b(1, this.offset);
        }
        if ((this.bits & 0x2) == 0x2) {
            output.b(2, this.length);
        }
    }
}
