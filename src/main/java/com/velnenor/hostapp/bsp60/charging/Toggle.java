/*
 * Holds two booleans, first and second, present when bits 1 and 2 of bitField0 are set;
 * ToggleBuilder fills new instances and a shared default instance stands for the empty message.
 * The writer calls a() first, then writes first before second, each only when its bit is set.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Toggle extends com.a.b.i {
    boolean first;
    boolean second;
    int bitField0;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;
    private static final Toggle DEFAULT_INSTANCE = new Toggle((byte) 0);

    @Override
    public final int a() {
        // Each set boolean costs com.a.b.f.c of its field number plus one byte, so with both set
        // the size is f.c(1) + 1 + f.c(2) + 1; the result is cached, -1 meaning not computed.
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                size = com.a.b.f.c(1);
                ++size;
            }
            if ((this.bitField0 & 2) == 2) {
                size += com.a.b.f.c(2);
                ++size;
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    public static Toggle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ToggleBuilder newBuilder() {
        return ToggleBuilder.create();
    }

    public static ToggleBuilder newBuilder(Toggle toggle) {
        return ToggleBuilder.create().mergeFrom(toggle);
    }

    @Override
    public final void a(com.a.b.f out) throws IOException {
        // Called only so the size gets cached; its return value is dropped.
        this.a();
        boolean hasFirst = true;
        if ((this.bitField0 & 1) != 1) {
            hasFirst = false;
        }
        if (hasFirst) {
            boolean first = this.first;
            out.a(1, first);
        }
        if ((this.bitField0 & 2) == 2) {
            boolean second = this.second;
            out.a(2, second);
        }
    }

    private Toggle() {
        super((byte) 0);
    }

    // Used for the shared default instance.
    private Toggle(byte marker) {
    }

    Toggle(char marker) {
        this();
    }

    static {
        DEFAULT_INSTANCE.first = false;
        DEFAULT_INSTANCE.second = false;
    }
}
