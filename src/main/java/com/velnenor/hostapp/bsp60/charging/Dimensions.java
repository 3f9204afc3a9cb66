/*
 * Carries two optional int fields, width and height, present when bits 1 and 2 of presenceBits are
 * set. a() caches its count in memoizedSize on the first call. a(f) calls it before passing each
 * present field to the output object with field number 1 or 2. width and height are public, so set
 * them before the first a() call; the cached size is reused after that.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Dimensions extends com.a.b.i {

    private static final Dimensions defaultInstance;
    public int width;
    public int height;
    int presenceBits;
    private byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private Dimensions() {
        super((byte) 0);
    }

    private Dimensions(byte marker) {}

    Dimensions(char marker) {
        this();
    }

    public static DimensionsBuilder newBuilderFrom(Dimensions dimensions) {
        return new DimensionsBuilder().mergeFrom(dimensions);
    }

    public static Dimensions getDefaultInstance() {
        return defaultInstance;
    }

    public static DimensionsBuilder newBuilder() {
        return new DimensionsBuilder();
    }

    @Override
    public final int a() {
        int i = this.memoizedSize;
        if (i == -1) {
            i = 0;
            if ((this.presenceBits & 1) == 1) {
                i = com.a.b.f.d(1, this.width);
            }
            if ((this.presenceBits & 2) == 2) {
                i += com.a.b.f.c(2, this.height);
            }
            this.memoizedSize = i;
        }
        return i;
    }

    @Override
    public final void a(com.a.b.f output) throws IOException {
        a();
        if ((this.presenceBits & 1) == 1) {
            output.b(1, this.width);
        }
        if ((this.presenceBits & 2) == 2) {
            output.a(2, this.height);
        }
    }

    static {
        Dimensions dimensions = new Dimensions((byte) 0);
        // The default instance keeps presenceBits 0, so it sizes to 0 and passes nothing to the
        // output.
        defaultInstance = dimensions;
        dimensions.width = 0;
        dimensions.height = 0;
    }

}
