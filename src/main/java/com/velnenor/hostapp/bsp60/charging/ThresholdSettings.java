/*
 * Carries one optional integer, value, under bit 1, and sizes and writes it as field 1 only when
 * that bit is set. The shared default holds 0 with no bit, so it writes nothing.
 * ThresholdSettingsBuilder makes other instances through the char constructor.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

public final class ThresholdSettings extends i {
    private static final ThresholdSettings defaultInstance = new ThresholdSettings((byte) 0);
    int bitField0_;
    /**
     * Public, so outside code can read or assign it. Assigning it after a() has run leaves the
     * cached size unchanged.
     */
    public int value;
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. The first call to a() fixes the value for the life of the
     * instance.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Runs after defaultInstance has been built by the initializer above.
        ThresholdSettings.defaultInstance.value = 0;
    }

    private ThresholdSettings() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private ThresholdSettings(byte ignored) {
    }

    // Used by the builder.
    ThresholdSettings(char ignored) {
        this();
    }

    public static ThresholdSettingsBuilder newBuilder(ThresholdSettings prototype) {
        return ThresholdSettingsBuilder.create().mergeSettings(prototype);
    }

    public static ThresholdSettings getDefaultInstance() {
        return ThresholdSettings.defaultInstance;
    }

    public static ThresholdSettingsBuilder newBuilder() {
        return ThresholdSettingsBuilder.create();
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
        // Caches the size before writing. The returned value is not used here.
        this.a();
        if((this.bitField0_ & 1) == 1) {
            output.b(1, this.value);
        }
    }
}
