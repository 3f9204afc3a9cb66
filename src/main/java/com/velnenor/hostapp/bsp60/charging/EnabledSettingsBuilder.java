package com.velnenor.hostapp.bsp60.charging;

import com.a.b.b;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import java.io.IOException;

/**
 * Holds the enabled flag and its presence bit and produces EnabledSettings in buildSettings. The
 * flag can arrive only from tag 8 in mergeFromStream or from mergeSettings. There is no public
 * setter, so a builder made by create() and never fed any input builds a message with the bit
 * clear. copy round-trips through buildSettings and mergeSettings.
 */
public final class EnabledSettingsBuilder extends j {
    private int bitField0_;
    private boolean enabled;

    EnabledSettingsBuilder() {
    }

    static EnabledSettingsBuilder create() {
        return new EnabledSettingsBuilder();
    }

    private EnabledSettingsBuilder copy() {
        EnabledSettingsBuilder builder = new EnabledSettingsBuilder();
        builder.mergeSettings(buildSettings());
        return builder;
    }

    /**
     * Example: after merging an instance that has enabled true and bit 1, the result has enabled
     * true and bitField0_ 1. With no input, the result has false and 0.
     */
    public final EnabledSettings buildSettings() {
        int presence = 0;
        EnabledSettings result = new EnabledSettings('\0');
        if((this.bitField0_ & 1) == 1) {
            presence = 1;
        }

        result.enabled = this.enabled;
        result.bitField0_ = presence;
        return result;
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped.
    private EnabledSettingsBuilder mergeFromStream(e input) throws IOException {
        // Reading tag 8 twice keeps the last flag. Any other tag goes to input.b(tag), and a false
        // result stops the merge.
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.bitField0_ |= 1;
                    this.enabled = input.b();
                    continue;
                }
                default: {
                    if(input.b(tag)) {
                        continue;
                    }

                    return this;
                }
            }
        }
    }

    /**
     * Both parse entry points ignore the registry argument.
     */
    @Override    public final o b(e input, h registry) throws IOException {
        return this.mergeFromStream(input);
    }

    public final EnabledSettingsBuilder mergeSettings(EnabledSettings other) {
        // Only the shared default is skipped by identity. An instance without bit 1 also changes
        // nothing, through the bit test below.
        if(other != EnabledSettings.getDefaultInstance()) {
            boolean hasEnabled = true;
            if((other.bitField0_ & 1) != 1) {
                hasEnabled = false;
            }

            if(hasEnabled) {
                // Assigned directly because there is no setter. Bit 1 is set together with the
                // value, as buildSettings expects.
                boolean enabledValue = other.enabled;
                this.bitField0_ |= 1;
                this.enabled = enabledValue;
            }
        }

        return this;
    }

    @Override    public final b a(e input, h registry) throws IOException {
        return this.mergeFromStream(input);
    }

    @Override    public final b a() {
        return this.copy();
    }

    @Override    public final j b() {
        return this.copy();
    }

    @Override    public final Object clone() {
        return this.copy();
    }
}
