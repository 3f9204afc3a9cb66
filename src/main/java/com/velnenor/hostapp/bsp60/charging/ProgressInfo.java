/*
 * Immutable message with one optional int, count, present when bit 0x1 of bits is set.
 * ProgressInfoBuilder fills it. a() computes its size with com.a.b.f.d as number 1 and caches it,
 * and a(output) writes it with output.b only when present.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ProgressInfo extends com.a.b.i {
    private static final ProgressInfo DEFAULT_INSTANCE;
    
    static {
        (DEFAULT_INSTANCE = new ProgressInfo((byte) 0)).count = 0;
    }
    
    /**
     * Bit 0x1 alone decides whether count is sized and written, so a count of 0 with the bit set
     * is still written.
     */
    int bits;
    
    public int count;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first runs; because count is public, assigning it afterwards leaves the cached
     * size unchanged.
     */
    private int memoizedSerializedSize = -1;
    
    private ProgressInfo() {
        super((byte) 0);
    }
    
    // used for the default instance
    private ProgressInfo(final byte marker) {
    }
    
    // used by the builder
    ProgressInfo(final char marker) {
        this();
    }
    
    public static ProgressInfoBuilder newBuilderFrom(final ProgressInfo message) {
        return new ProgressInfoBuilder().mergeFrom(message);
    }
    
    public static ProgressInfo getDefaultInstance() {
        return ProgressInfo.DEFAULT_INSTANCE;
    }
    
    public static ProgressInfoBuilder newBuilder() {
        return new ProgressInfoBuilder();
    }
    
    @Override
    public final int a() {
        int size;
        if ((size = this.memoizedSerializedSize) == -1) {
            size = 0;
            if ((this.bits & 0x1) == 0x1) {
                size = com.a.b.f.d(1, this.count);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }
    
    @Override
    public final void a(final com.a.b.f output) throws IOException {
        // Fills the size cache; the return value is not used here.
        this.a();
        if ((this.bits & 0x1) == 0x1) {
            output.b(1, this.count);
        }
    }
}
