package com.velnenor.hostapp.bsp60.charging;

import com.a.b.b;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import java.io.IOException;

/**
 * Builder for ChargeSettings. Each field's presence bit must be set together with its value, or
 * buildPartial leaves it out of the result's presence.
 */
public final class ChargeSettingsBuilder extends j {
    private int endTime;
    private int bitField0_;
    private int minLevel;
    private boolean stopOnFull;
    private boolean resumeOnLow;
    private int maxLevel;
    private int startTime;

    ChargeSettingsBuilder() {
    }

    static ChargeSettingsBuilder create() {
        return new ChargeSettingsBuilder();
    }

    /**
     * Round-trips through buildPartial and mergeSettings, so only fields with a presence bit
     * carry over; the rest start at zero or false.
     */
    private ChargeSettingsBuilder copy() {
        ChargeSettingsBuilder builder = new ChargeSettingsBuilder();
        builder.mergeSettings(buildPartial());
        return builder;
    }

    public final ChargeSettingsBuilder setAlarmIndex(int startTime) {
        this.bitField0_ |= 1;
        this.startTime = startTime;
        return this;
    }

    public final ChargeSettingsBuilder setMinuteOfDay(int endTime) {
        this.bitField0_ |= 2;
        this.endTime = endTime;
        return this;
    }

    public final ChargeSettingsBuilder setRepeatDays(int maxLevel) {
        this.bitField0_ |= 4;
        this.maxLevel = maxLevel;
        return this;
    }

    public final ChargeSettingsBuilder setEnabled(boolean resumeOnLow) {
        this.bitField0_ |= 32;
        this.resumeOnLow = resumeOnLow;
        return this;
    }

    /**
     * Example: after only setRepeatDays(80), result.maxLevel is 80, the other fields are 0 or false,
     * and bitField0_ is 4. Only maxLevel is then sized and written.
     */
    public final ChargeSettings buildPartial() {
        ChargeSettings result = new ChargeSettings('\0');
        int presence = 0;
        if((this.bitField0_ & 1) == 1) {
            presence = 1;
        }

        result.startTime = this.startTime;
        if((this.bitField0_ & 2) == 2) {
            presence |= 2;
        }

        result.endTime = this.endTime;
        if((this.bitField0_ & 4) == 4) {
            presence |= 4;
        }

        result.maxLevel = this.maxLevel;
        if((this.bitField0_ & 8) == 8) {
            presence |= 8;
        }

        result.minLevel = this.minLevel;
        if((this.bitField0_ & 16) == 16) {
            presence |= 16;
        }

        result.stopOnFull = this.stopOnFull;
        if((this.bitField0_ & 32) == 32) {
            presence |= 32;
        }

        result.resumeOnLow = this.resumeOnLow;
        result.bitField0_ = presence;
        return result;
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped.
    private ChargeSettingsBuilder mergeFromStream(e input) throws IOException {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                // Tags 8 through 48 step by 8 and map in order to bits 1 through 32. A repeated
                // tag overwrites, so the last value wins.
                case 8: {
                    this.bitField0_ |= 1;
                    this.startTime = input.e();
                    continue;
                }
                case 16: {
                    this.bitField0_ |= 2;
                    this.endTime = input.e();
                    continue;
                }
                case 24: {
                    this.bitField0_ |= 4;
                    this.maxLevel = input.e();
                    continue;
                }
                case 32: {
                    this.bitField0_ |= 8;
                    this.minLevel = input.e();
                    continue;
                }
                case 40: {
                    this.bitField0_ |= 16;
                    this.stopOnFull = input.b();
                    continue;
                }
                case 48: {
                    this.bitField0_ |= 32;
                    this.resumeOnLow = input.b();
                    continue;
                }
                // An unknown tag that can be skipped leaves every field and bit unchanged.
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
     * The default instance is skipped by identity. Fields present in other overwrite this builder,
     * and absent ones keep its values.
     */
    public final ChargeSettingsBuilder mergeSettings(ChargeSettings other) {
        if(other != ChargeSettings.getDefaultInstance()) {
            boolean hasResumeOnLow = true;
            if((other.bitField0_ & 1) == 1) {
                this.setAlarmIndex(other.startTime);
            }

            if((other.bitField0_ & 2) == 2) {
                this.setMinuteOfDay(other.endTime);
            }

            if((other.bitField0_ & 4) == 4) {
                this.setRepeatDays(other.maxLevel);
            }

            // Bits 8 and 16 are set here directly rather than through a setter. The bit and the
            // value must be written together.
            if((other.bitField0_ & 8) == 8) {
                int minLevelValue = other.minLevel;
                this.bitField0_ |= 8;
                this.minLevel = minLevelValue;
            }

            if((other.bitField0_ & 16) == 16) {
                boolean stopOnFullValue = other.stopOnFull;
                this.bitField0_ |= 16;
                this.stopOnFull = stopOnFullValue;
            }

            // resumeOnLow is copied only when bit 32 is set in other, the same rule as the
            // branches above.
            if((other.bitField0_ & 32) != 32) {
                hasResumeOnLow = false;
            }

            if(hasResumeOnLow) {
                this.setEnabled(other.resumeOnLow);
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
