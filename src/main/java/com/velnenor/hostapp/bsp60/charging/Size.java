/*
 * Holds one int, size, present when bit 1 of bitField0 is set; SizeBuilder fills new instances and
 * a shared default instance stands for the empty message. The writer calls a() for its cached
 * size, then writes size only when bit 1 is set.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Size extends com.a.b.i {
    private byte memoizedIsInitialized = -1;
    int bitField0;
    private int memoizedSerializedSize = -1;
    int size;
    private static final Size DEFAULT_INSTANCE = new Size((byte) 0);

    public static Size getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SizeBuilder newBuilder() {
        return SizeBuilder.create();
    }

    public static SizeBuilder newBuilder(Size val) {
        return SizeBuilder.create().mergeFrom(val);
    }

    @Override
    public final int a() {
        // The local size shadows the field, which is read as this.size; -1 means not yet computed.
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                int i = this.size;
                size = com.a.b.f.d(1, i);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final void a(com.a.b.f out) throws IOException {
        // Called only so the size gets cached; its return value is dropped.
        this.a();
        if ((this.bitField0 & 1) == 1) {
            int i = this.size;
            out.b(1, i);
        }
    }

    private Size() {
        super((byte) 0);
    }

    // Used for the shared default instance.
    private Size(byte marker) {
    }

    Size(char marker) {
        this();
    }

    static {
        DEFAULT_INSTANCE.size = 0;
    }
}
