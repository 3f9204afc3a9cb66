/*
 * Holds one int, offset, present when bit 1 of bitField0 is set; OffsetBuilder fills new instances
 * and a shared default instance stands for the empty message. The writer calls a() for its cached
 * size, then writes offset only when bit 1 is set.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Offset extends com.a.b.i {
    int bitField0;
    private int memoizedSerializedSize = -1;
    int offset;
    /**
     * Package-private because OffsetBuilder.build reads and sets it.
     */
    byte memoizedIsInitialized = -1;
    private static final Offset DEFAULT_INSTANCE = new Offset((byte) 0);

    @Override
    public final int a() {
        // -1 means not computed; an unset offset sizes to 0.
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                int offset = this.offset;
                size = com.a.b.f.d(1, offset);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    public static Offset getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static OffsetBuilder newBuilder() {
        return OffsetBuilder.create();
    }

    public static OffsetBuilder newBuilder(Offset prototype) {
        return OffsetBuilder.create().mergeFrom(prototype);
    }

    @Override
    public final void a(com.a.b.f out) throws IOException {
        a();
        if ((this.bitField0 & 1) == 1) {
            int i = this.offset;
            out.b(1, i);
        }
    }

    private Offset() {
        super((byte) 0);
    }

    // Used for the shared default instance.
    private Offset(byte marker) {
    }

    Offset(char marker) {
        this();
    }

    static {
        DEFAULT_INSTANCE.offset = 0;
    }
}
