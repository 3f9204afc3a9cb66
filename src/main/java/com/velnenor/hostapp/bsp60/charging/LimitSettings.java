/*
 * Carries one optional integer, value, under bit 1. It is sized with f.d and written with output.b
 * as field 1, but only when the bit is set. The shared default holds 0 with no bit, so it sizes to
 * 0. LimitSettingsBuilder creates other instances through the char constructor.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

public final class LimitSettings extends i {
    private static final LimitSettings defaultInstance = new LimitSettings((byte) 0);
    int bitField0_;
    int value;
    public byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first runs. After that the cached size is returned even if value or the bit
     * changes.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Runs after defaultInstance has been built by the initializer above.
        LimitSettings.defaultInstance.value = 0;
    }

    private LimitSettings() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private LimitSettings(byte ignored) {
    }

    // Used by the builder.
    LimitSettings(char ignored) {
        this();
    }

    public static LimitSettingsBuilder newBuilder(LimitSettings prototype) {
        return LimitSettingsBuilder.create().mergeSettings(prototype);
    }

    public static LimitSettings getDefaultInstance() {
        return LimitSettings.defaultInstance;
    }

    public static LimitSettingsBuilder newBuilder() {
        return LimitSettingsBuilder.create();
    }

    @Override    public final int a() {
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        if((this.bitField0_ & 1) == 1) {
            size += f.d(1, this.value);
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override    public final void a(f output) throws IOException {
        // Caches the size before the field is written. The returned value is discarded.
        this.a();
        if((this.bitField0_ & 1) == 1) {
            output.b(1, this.value);
        }
    }
}
