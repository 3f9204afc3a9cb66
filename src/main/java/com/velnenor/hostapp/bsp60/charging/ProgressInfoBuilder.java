/*
 * Mutable builder for ProgressInfo. count and its bit 0x1 come either from a stream through the
 * private mergeFrom loop or from another ProgressInfo, and build copies them into a new message.
 * copyBuilder, behind a(), b() and clone, makes a copy through build and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ProgressInfoBuilder extends com.a.b.j {
    private int bits;
    
    private int count;
    
    /**
     * count starts at 0 with no presence bit, matching the default instance.
     */
    ProgressInfoBuilder() {
    }
    
    /**
     * Loops until dataStream.a() gives 0, or until dataStream.b returns false for an unmatched
     * value. A value of 8 stores dataStream.e() as count and sets bit 0x1, and repeats keep only
     * the last one.
     */
    private ProgressInfoBuilder mergeFrom(final com.a.b.e dataStream) throws IOException {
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
                    this.count = dataStream.e();
                    continue;
                }
            }
        }
    }
    
    private ProgressInfoBuilder copyBuilder() {
        return new ProgressInfoBuilder().mergeFrom(this.build());
    }
    
    @Override
    public final com.a.b.b a() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.b a(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    public final ProgressInfoBuilder mergeFrom(final ProgressInfo progressInfo) {
        // A source without bit 0x1, or the default instance, leaves count unchanged; no null check
        // is needed because count is an int.
        if (progressInfo != ProgressInfo.getDefaultInstance() && (progressInfo.bits & 0x1) == 0x1) {
            final int count = progressInfo.count;
            this.bits |= 0x1;
            this.count = count;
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
    
    public final ProgressInfo build() {
        final ProgressInfo progressInfo = new ProgressInfo('\0');
        final int bits = this.bits;
        final boolean hasCount = (bits & 0x1) == 0x1;
        // count is copied even when unset, so a builder holding 0 without the bit yields a message
        // with count 0 and bits 0, which is then neither sized nor written.
        progressInfo.count = this.count;
        int resultBits = 0;
        if (hasCount) {
            resultBits = 1;
        }
        progressInfo.bits = resultBits;
        return progressInfo;
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
}
