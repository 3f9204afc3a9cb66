/*
 * Holds the enabled and notify flags with presence bits 1 and 2 and produces ToggleSettings in
 * buildSettings. Flags come from the setters, from mergeSettings, which calls them, or from tags 8
 * and 16 in mergeFromStream, and each path sets the bit along with the value. copy, and every
 * override that calls it, round-trips through buildSettings and mergeSettings, so a flag carries
 * over only when its bit is set.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.b;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import java.io.IOException;

public final class ToggleSettingsBuilder extends j {
    /**
     * Both flags are public, so outside code can assign them without setting a bit. buildSettings
     * then copies such a value but marks it absent.
     */
    public boolean notify;
    public boolean enabled;
    private int bitField0_;

    ToggleSettingsBuilder() {
    }

    static ToggleSettingsBuilder create() {
        return new ToggleSettingsBuilder();
    }

    private ToggleSettingsBuilder copy() {
        ToggleSettingsBuilder builder = new ToggleSettingsBuilder();
        builder.mergeSettings(buildSettings());
        return builder;
    }

    public final ToggleSettingsBuilder setEnabled(boolean enabled) {
        this.bitField0_ |= 1;
        this.enabled = enabled;
        return this;
    }

    public final ToggleSettingsBuilder setNotify(boolean notify) {
        this.bitField0_ |= 2;
        this.notify = notify;
        return this;
    }

    /**
     * Example: after setNotify(true) alone, the result has enabled false, notify true and
     * bitField0_ 2, and it sizes to f.c(2) plus 1.
     */
    public final ToggleSettings buildSettings() {
        ToggleSettings result = new ToggleSettings('\0');
        int presence = 0;
        if((this.bitField0_ & 1) == 1) {
            presence = 1;
        }

        result.enabled = this.enabled;
        if((this.bitField0_ & 2) == 2) {
            presence |= 2;
        }

        result.notify = this.notify;
        result.bitField0_ = presence;
        return result;
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped.
    private ToggleSettingsBuilder mergeFromStream(e input) throws IOException {
        // Tag 8 fills enabled and tag 16 fills notify, and a repeated tag keeps the last flag. Any
        // other tag goes to input.b(tag), and a false result ends the merge.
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
                case 16: {
                    this.bitField0_ |= 2;
                    this.notify = input.b();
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

    public final ToggleSettingsBuilder mergeSettings(ToggleSettings other) {
        // Only the shared default is skipped by identity. For any other instance, each flag whose
        // bit is set overwrites this builder's flag, and the other flag is left as it was.
        if(other != ToggleSettings.getDefaultInstance()) {
            if((other.bitField0_ & 1) == 1) {
                this.setEnabled(other.enabled);
            }

            if((other.bitField0_ & 2) == 2) {
                this.setNotify(other.notify);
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
