package com.velnenor.hostapp.bsp60.charging;

import com.a.b.b;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import java.io.IOException;

public final class ChargeModeSettingsBuilder extends j {
    private ChargeMode mode;
    private int bitField0_;

    ChargeModeSettingsBuilder() {
        // mode starts non-null, setMode rejects null, and parsing stores only non-null results, so
        // buildPartial never copies null into mode.
        this.mode = ChargeMode.ALWAYS_ON;
    }

    static ChargeModeSettingsBuilder create() {
        return new ChargeModeSettingsBuilder();
    }

    /**
     * Round-trips through buildPartial and mergeSettings, so mode carries over only with bit 1.
     */
    private ChargeModeSettingsBuilder copy() {
        ChargeModeSettingsBuilder builder = new ChargeModeSettingsBuilder();
        builder.mergeSettings(buildPartial());
        return builder;
    }

    public final ChargeModeSettingsBuilder setChargeMode(ChargeMode mode) {
        if(mode == null) {
            throw new NullPointerException();
        }

        this.bitField0_ |= 1;
        this.mode = mode;
        return this;
    }

    /**
     * Example: a fresh builder yields ALWAYS_ON with bitField0_ 0. After setChargeMode(OFF) it yields
     * OFF with bitField0_ 1.
     */
    public final ChargeModeSettings buildPartial() {
        int presence = 0;
        ChargeModeSettings result = new ChargeModeSettings('\0');
        if((this.bitField0_ & 1) == 1) {
            presence = 1;
        }

        result.mode = this.mode;
        result.bitField0_ = presence;
        return result;
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped;
    // unknown mode numbers are ignored.
    private ChargeModeSettingsBuilder mergeFromStream(e input) throws IOException {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    // For numbers outside 0 to 2, forNumber returns null. The previous mode and
                    // bit 1 are then kept and parsing continues.
                    ChargeMode parsedMode = ChargeMode.forNumber(input.e());
                    if(parsedMode != null) {
                        this.bitField0_ |= 1;
                        this.mode = parsedMode;
                    }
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
     * The registry argument is ignored.
     */
    @Override    public final o b(e input, h registry) throws IOException {
        return this.mergeFromStream(input);
    }

    /**
     * The default instance is skipped by identity. A present null mode in other throws
     * NullPointerException through setMode.
     */
    public final ChargeModeSettingsBuilder mergeSettings(ChargeModeSettings other) {
        if(other != ChargeModeSettings.getDefaultInstance()) {
            boolean hasMode = true;
            if((other.bitField0_ & 1) != 1) {
                hasMode = false;
            }

            if(hasMode) {
                this.setChargeMode(other.mode);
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
