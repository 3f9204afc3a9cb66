/*
 * Carries one optional flag, enabled, under bit 1, and sizes and writes it as field 1 only when
 * that bit is set. The shared default has the flag false and no bit, so it sizes to 0. Other
 * instances come from EnabledSettingsBuilder through the char constructor.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

public final class EnabledSettings extends i {
    private static final EnabledSettings defaultInstance = new EnabledSettings((byte) 0);
    boolean enabled;
    int bitField0_;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first runs. After that the cached size stays the same even if enabled or the
     * bit changes.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Runs after defaultInstance has been built by the initializer above, so the assignment
        // reaches the shared instance.
        EnabledSettings.defaultInstance.enabled = false;
    }

    private EnabledSettings() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private EnabledSettings(byte ignored) {
    }

    // Used by the builder.
    EnabledSettings(char ignored) {
        this();
    }

    public static EnabledSettingsBuilder newBuilder(EnabledSettings prototype) {
        return EnabledSettingsBuilder.create().mergeSettings(prototype);
    }

    public static EnabledSettings getDefaultInstance() {
        return EnabledSettings.defaultInstance;
    }

    public static EnabledSettingsBuilder newBuilder() {
        return EnabledSettingsBuilder.create();
    }

    @Override    public final int a() {
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        if((this.bitField0_ & 1) == 1) {
            // A present flag adds a fixed 1 beyond the tag, whatever its value.
            size = f.c(1) + 1;
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override    public final void a(f output) throws IOException {
        // Fills the size cache before the flag is written. The returned size is not used here.
        this.a();
        if((this.bitField0_ & 1) == 1) {
            output.a(1, this.enabled);
        }
    }
}
