/*
 * Holds one int, count, whose presence is bit 1 of bitField0; a shared default instance stands for
 * the empty message and CountBuilder makes new ones through the package-private char constructor.
 * The writer calls the sizing method a() before writing, and both skip count when bit 1 is unset.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Count extends com.a.b.i {
    int bitField0;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    public int count;
    private static final Count DEFAULT_INSTANCE = new Count((byte) 0);

    @Override
    public final int a() {
        // -1 means not yet computed; the first result is cached, so later changes to count or
        // bitField0 don't alter it.
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                int count = this.count;
                size = com.a.b.f.d(1, count);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    public static Count getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CountBuilder newBuilder() {
        return CountBuilder.create();
    }

    public static CountBuilder newBuilder(Count val) {
        return CountBuilder.create().mergeFrom(val);
    }

    @Override
    public final void a(com.a.b.f out) throws IOException {
        // Called only so the size gets cached; its return value is dropped.
        this.a();
        if ((this.bitField0 & 1) == 1) {
            int i = this.count;
            out.b(1, i);
        }
    }

    private Count() {
        super((byte) 0);
    }

    // Used for the shared default instance.
    private Count(byte marker) {
    }

    Count(char marker) {
        this();
    }

    static {
        DEFAULT_INSTANCE.count = 0;
    }
}
