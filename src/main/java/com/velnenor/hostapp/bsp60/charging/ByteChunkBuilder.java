/*
 * Mutable builder for ByteChunk that collects data and its presence bit, either from a stream
 * through the private mergeFrom loop or from another ByteChunk. build copies both into a new
 * ByteChunk. copyBuilder, used by a(), b() and clone, goes through build and then mergeFrom, so a
 * copy carries data only when bit 0x1 is set.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ByteChunkBuilder extends com.a.b.j {
    private int bits;
    
    private com.a.b.d data;
    
    ByteChunkBuilder() {
        // Starts data at the same com.a.b.d.b value the default instance uses, with no presence
        // bit.
        this.data = com.a.b.d.b;
    }
    
    private ByteChunkBuilder mergeFrom(final com.a.b.e dataStream) throws IOException {
        // Reads values from dataStream.a() until it returns 0, or until dataStream.b(tag) returns
        // false for an unmatched value. A value of 10 stores the next dataStream.d() as data and
        // sets bit 0x1, and a repeated 10 overwrites the earlier data.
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
                case 10: {
                    this.bits |= 0x1;
                    this.data = dataStream.d();
                    continue;
                }
            }
        }
    }
    
    private ByteChunkBuilder copyBuilder() {
        return new ByteChunkBuilder().mergeFrom(this.build());
    }
    
    @Override
    public final com.a.b.b a() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.b a(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    public final ByteChunkBuilder mergeFrom(final ByteChunk byteChunk) {
        // Merging the default instance, or a chunk without bit 0x1, leaves this builder unchanged;
        // a set field replaces the current data rather than combining with it.
        if (byteChunk != ByteChunk.getDefaultInstance() && (byteChunk.bits & 0x1) == 0x1) {
            final com.a.b.d data = byteChunk.data;
            if (data == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x1;
            this.data = data;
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
    
    public final ByteChunk build() {
        // Result bits are 1 only when this builder's bit 0x1 is set, but data is copied either
        // way; an unset value reaches the message and is then ignored when sizing and writing.
        final ByteChunk byteChunk = new ByteChunk('\0');
        final int bits = this.bits;
        int resultBits = 0;
        final boolean hasData = (bits & 0x1) == 0x1;
        byteChunk.data = this.data;
        if (hasData) {
            resultBits = 1;
        }
        byteChunk.bits = resultBits;
        return byteChunk;
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
}
