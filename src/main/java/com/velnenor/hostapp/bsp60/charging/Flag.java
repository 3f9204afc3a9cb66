/*
 * Holds index and enabled, present when bits 1 and 2 of bitField0 are set, with a shared default
 * instance for the empty message and FlagBuilder creating new ones. The writer calls the sizing
 * method a() first, then writes only the fields whose bits are set, index before enabled.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Flag extends com.a.b.i {
    int bitField0;
    public int index;
    public boolean enabled;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final Flag DEFAULT_INSTANCE = new Flag((byte) 0);

    @Override
    public final int a() {
        // Cached in memoizedSerializedSize after the first call, -1 meaning not computed; with
        // neither bit set the size is 0.
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                int i = this.index;
                size = com.a.b.f.d(1, i);
            }
            if ((this.bitField0 & 2) == 2) {
                // Tag plus one byte for the boolean.
                size += com.a.b.f.c(2) + 1;
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    public static Flag getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static FlagBuilder newBuilder() {
        return FlagBuilder.create();
    }

    public static FlagBuilder newBuilder(Flag val) {
        return FlagBuilder.create().mergeFrom(val);
    }

    @Override
    public final void a(com.a.b.f out) throws IOException {
        // Called only so the size gets cached; its return value is dropped.
        this.a();
        if ((this.bitField0 & 1) == 1) {
            int i = this.index;
            out.b(1, i);
        }
        if ((this.bitField0 & 2) == 2) {
            boolean enabled = this.enabled;
            out.a(2, enabled);
        }
    }

    private Flag() {
        super((byte) 0);
    }

    // Used for the shared default instance.
    private Flag(byte marker) {
    }

    Flag(char marker) {
        this();
    }

    static {
        DEFAULT_INSTANCE.index = 0;
        DEFAULT_INSTANCE.enabled = false;
    }
}
