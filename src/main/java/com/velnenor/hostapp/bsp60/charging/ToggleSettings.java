/*
 * Carries two optional flags, enabled under bit 1 and notify under bit 2, and sizes and writes
 * them as fields 1 and 2 in that order when their bits are set. The shared default has both flags
 * false and no bits, so it sizes to 0. Other instances come from ToggleSettingsBuilder through the
 * char constructor.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

public final class ToggleSettings extends i {
    private static final ToggleSettings defaultInstance = new ToggleSettings((byte) 0);
    int bitField0_;
    public byte memoizedIsInitialized = -1;
    boolean enabled;
    boolean notify;
    /**
     * -1 until a() first runs. After that the cached size stays the same even if the flags or bits
     * change.
     */
    private int memoizedSerializedSize = -1;

    static {
        // Runs after defaultInstance has been built by the initializer above.
        ToggleSettings.defaultInstance.enabled = false;
        ToggleSettings.defaultInstance.notify = false;
    }

    private ToggleSettings() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private ToggleSettings(byte ignored) {
    }

    // Used by the builder.
    ToggleSettings(char ignored) {
        this();
    }

    public static ToggleSettingsBuilder newBuilder(ToggleSettings prototype) {
        return ToggleSettingsBuilder.create().mergeSettings(prototype);
    }

    public static ToggleSettings getDefaultInstance() {
        return ToggleSettings.defaultInstance;
    }

    public static ToggleSettingsBuilder newBuilder() {
        return ToggleSettingsBuilder.create();
    }

    @Override    public final int a() {
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        if((this.bitField0_ & 1) == 1) {
            // Each present flag adds a fixed 1 beyond its tag, whatever its value.
            size = f.c(1) + 1;
        }

        if((this.bitField0_ & 2) == 2) {
            // Example: with both bits set, the size is f.c(1) plus 1 plus f.c(2) plus 1, whatever
            // the flag values are.
            size += f.c(2) + 1;
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override    public final void a(f output) throws IOException {
        // Caches the size before writing. The returned value is discarded.
        this.a();
        if((this.bitField0_ & 1) == 1) {
            output.a(1, this.enabled);
        }

        if((this.bitField0_ & 2) == 2) {
            output.a(2, this.notify);
        }
    }
}
