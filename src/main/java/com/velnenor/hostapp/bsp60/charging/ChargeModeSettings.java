/*
 * Holds one optional charge mode under presence bit 1 and sizes and writes its number through f
 * only when that bit is set. Instances other than the shared default come from
 * ChargeModeSettingsBuilder through the char constructor. The default has mode ALWAYS_ON and
 * bitField0_ 0, so it writes nothing.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

public final class ChargeModeSettings extends i {
    private static final ChargeModeSettings defaultInstance = new ChargeModeSettings((byte) 0);
    int bitField0_;
    ChargeMode mode;
    public byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed. a() stores its result here, so mode and bitField0_ must not
     * change after the first call or the cached size goes stale.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Runs after the field initializer above, so defaultInstance already exists here. Without
        // this assignment the default's mode would stay null.
        ChargeModeSettings.defaultInstance.mode = ChargeMode.ALWAYS_ON;
    }

    private ChargeModeSettings() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private ChargeModeSettings(byte ignored) {
    }

    // Used by the builder.
    ChargeModeSettings(char ignored) {
        this();
    }

    public static ChargeModeSettingsBuilder newBuilder(ChargeModeSettings prototype) {
        return ChargeModeSettingsBuilder.create().mergeSettings(prototype);
    }

    public static ChargeModeSettings getDefaultInstance() {
        return ChargeModeSettings.defaultInstance;
    }

    public static ChargeModeSettingsBuilder newBuilder() {
        return ChargeModeSettingsBuilder.create();
    }

    @Override    public final int a() {
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        if((this.bitField0_ & 1) == 1) {
            // The mode's number is sized and written as field 1 with its tag; OFF, for example,
            // is written as 08 02.
            size += f.b(this.mode.value);
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override    public final void a(f output) throws IOException {
        // Called first so the size is cached before the field is written. The returned value is
        // discarded.
        this.a();
        if((this.bitField0_ & 1) == 1) {
            output.a(this.mode.value);
        }
    }
}
