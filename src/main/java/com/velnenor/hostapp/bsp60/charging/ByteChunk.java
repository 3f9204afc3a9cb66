/*
 * Immutable message with one optional field, data, whose presence is tracked by bit 0x1 of bits.
 * Instances come either from ByteChunkBuilder.build or from the shared default instance. a()
 * computes and caches the size, and a(output) runs it before writing data, which it does only when
 * the bit is set.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ByteChunk extends com.a.b.i {
    private static final ByteChunk DEFAULT_INSTANCE;
    
    static {
        (DEFAULT_INSTANCE = new ByteChunk((byte) 0)).data = com.a.b.d.b;
    }
    
    /**
     * Bit 0x1 alone decides whether data is sized and written; when it is clear, data is skipped
     * whatever it holds.
     */
    int bits;
    
    com.a.b.d data;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first runs; after that the cached value is returned, so bits and data must not
     * change once it has been computed.
     */
    private int memoizedSerializedSize = -1;
    
    private ByteChunk() {
        super((byte) 0);
    }
    
    // used for the default instance
    private ByteChunk(final byte marker) {
    }
    
    // used by the builder
    ByteChunk(final char marker) {
        this();
    }
    
    public static ByteChunkBuilder newBuilderFrom(final ByteChunk message) {
        return new ByteChunkBuilder().mergeFrom(message);
    }
    
    public static ByteChunk getDefaultInstance() {
        return ByteChunk.DEFAULT_INSTANCE;
    }
    
    public static ByteChunkBuilder newBuilder() {
        return new ByteChunkBuilder();
    }
    
    @Override
    public final int a() {
        int size;
        if ((size = this.memoizedSerializedSize) == -1) {
            size = 0;
            if ((this.bits & 0x1) == 0x1) {
                size = com.a.b.f.b(1, this.data);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }
    
    @Override
    public final void a(final com.a.b.f output) throws IOException {
        // Fills the size cache first; the returned size is not used here.
        this.a();
        if ((this.bits & 0x1) == 0x1) {
            output.a(1, this.data);
        }
    }
}
