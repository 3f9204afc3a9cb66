package com.velnenor.hostapp.bsp60.charging;

import com.a.b.b;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import java.io.IOException;

/**
 * Holds one integer and its presence bit and produces ThresholdSettings in buildSettings.
 * setValue, mergeSettings, which calls setValue, and tag 8 in mergeFromStream each set bit 1 along
 * with the value. copy, and every override that calls it, round-trips through buildSettings and
 * mergeSettings, so the value carries over only when its bit is set.
 */
public final class ThresholdSettingsBuilder extends j {
    private int bitField0_;
    private int value;

    ThresholdSettingsBuilder() {
    }

    static ThresholdSettingsBuilder create() {
        return new ThresholdSettingsBuilder();
    }

    private ThresholdSettingsBuilder copy() {
        ThresholdSettingsBuilder builder = new ThresholdSettingsBuilder();
        builder.mergeSettings(buildSettings());
        return builder;
    }

    /**
     * The bit marks the value as present even at 0, which the default instance never is.
     */
    public final ThresholdSettingsBuilder setValue(int value) {
        this.bitField0_ |= 1;
        this.value = value;
        return this;
    }

    /**
     * Example: after setValue(0) the result has value 0 and bitField0_ 1, so it is sized and
     * written. A fresh builder gives value 0 with bits 0 and writes nothing.
     */
    public final ThresholdSettings buildSettings() {
        int presence = 0;
        ThresholdSettings result = new ThresholdSettings('\0');
        if((this.bitField0_ & 1) == 1) {
            presence = 1;
        }

        result.value = this.value;
        result.bitField0_ = presence;
        return result;
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped.
    private ThresholdSettingsBuilder mergeFromStream(e input) throws IOException {
        // A repeated tag 8 keeps the last value. Any other tag goes to input.b(tag), and a false
        // result ends the merge with what has been read so far.
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.bitField0_ |= 1;
                    this.value = input.e();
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

    public final ThresholdSettingsBuilder mergeSettings(ThresholdSettings other) {
        // Only the shared default is skipped by identity. Any other instance is merged through the
        // bit test, so a bit-less one leaves this builder as it was.
        if(other != ThresholdSettings.getDefaultInstance()) {
            boolean hasValue = true;
            if((other.bitField0_ & 1) != 1) {
                hasValue = false;
            }

            if(hasValue) {
                this.setValue(other.value);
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
