/*
 * Collects the six ChargeSettings fields, each with one presence bit, and produces a
 * ChargeSettings in buildPartial, copying every value and the bits that are set. Values come from
 * the four public setters, from mergeSettings reading another ChargeSettings, or from
 * mergeFromStream reading tags 8 to 48. minLevel and stopOnFull have no setter, so only the last
 * two paths can set them. copy, and every override that calls it, round-trips through buildPartial
 * and mergeSettings.
 */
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
    private int minuteOfDay;
    /**
     * Uses the same bit layout as ChargeSettings.bitField0_. That lets buildPartial pass the bits
     * across one by one and lets mergeSettings read them back.
     */
    private int bitField0_;
    private int minLevel;
    private boolean stopOnFull;
    private boolean enabled;
    private int repeatDays;
    private int alarmIndex;

    /**
     * All fields start at zero or false with no bits set, which matches the values of the default
     * ChargeSettings.
     */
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
        // Every path that stores a field also sets that field's bit, so the copy reproduces every
        // value this builder has stored.
        ChargeSettingsBuilder builder = new ChargeSettingsBuilder();
        builder.mergeSettings(buildPartial());
        return builder;
    }

    /**
     * Setting bit 1 together with the value lets buildPartial and the writer include alarmIndex,
     * even when the value is 0.
     */
    public final ChargeSettingsBuilder setAlarmIndex(int alarmIndex) {
        this.bitField0_ |= 1;
        this.alarmIndex = alarmIndex;
        return this;
    }

    public final ChargeSettingsBuilder setMinuteOfDay(int minuteOfDay) {
        this.bitField0_ |= 2;
        this.minuteOfDay = minuteOfDay;
        return this;
    }

    public final ChargeSettingsBuilder setRepeatDays(int repeatDays) {
        this.bitField0_ |= 4;
        this.repeatDays = repeatDays;
        return this;
    }

    /**
     * Uses bit 32 because enabled is the sixth field, and each field keeps the bit of its
     * position.
     */
    public final ChargeSettingsBuilder setEnabled(boolean enabled) {
        this.bitField0_ |= 32;
        this.enabled = enabled;
        return this;
    }

    /**
     * Example: after only setRepeatDays(80), result.repeatDays is 80, the other fields are 0 or
     * false, and bitField0_ is 4. Only repeatDays is then sized and written.
     */
    public final ChargeSettings buildPartial() {
        // Creates a new ChargeSettings on each call, so its size cache starts at -1. Later changes
        // to the builder never reach a result that was built earlier.
        ChargeSettings result = new ChargeSettings('\0');
        int presence = 0;
        if((this.bitField0_ & 1) == 1) {
            presence = 1;
        }

        result.alarmIndex = this.alarmIndex;
        if((this.bitField0_ & 2) == 2) {
            presence |= 2;
        }

        result.minuteOfDay = this.minuteOfDay;
        if((this.bitField0_ & 4) == 4) {
            presence |= 4;
        }

        result.repeatDays = this.repeatDays;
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

        result.enabled = this.enabled;
        result.bitField0_ = presence;
        return result;
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped.
    private ChargeSettingsBuilder mergeFromStream(e input) throws IOException {
        // Tags 8, 16, 24, 32, 40 and 48 are eight times the field numbers 1 to 6 that
        // ChargeSettings writes, so each case stores the field written under that number. A
        // repeated tag overwrites, so the last value wins.
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    this.bitField0_ |= 1;
                    this.alarmIndex = input.e();
                    continue;
                }
                case 16: {
                    this.bitField0_ |= 2;
                    this.minuteOfDay = input.e();
                    continue;
                }
                case 24: {
                    this.bitField0_ |= 4;
                    this.repeatDays = input.e();
                    continue;
                }
                case 32: {
                    this.bitField0_ |= 8;
                    this.minLevel = input.e();
                    continue;
                }
                // Tags 40 and 48 read through input.b() instead of input.e(), which matches the
                // two boolean fields.
                case 40: {
                    this.bitField0_ |= 16;
                    this.stopOnFull = input.b();
                    continue;
                }
                case 48: {
                    this.bitField0_ |= 32;
                    this.enabled = input.b();
                    continue;
                }
                // Any other tag is passed to input.b(tag). True keeps the loop going, and false
                // returns with the fields read so far, bits included.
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

    public final ChargeSettingsBuilder mergeSettings(ChargeSettings other) {
        // The identity test skips only the shared default. Other instances are merged field by
        // field, and a bit missing in other leaves this builder's value and bit untouched.
        // Example: merging an instance with bit 4 and repeatDays 80 into a builder that holds
        // alarmIndex 2 keeps both fields, with bits 5.
        if(other != ChargeSettings.getDefaultInstance()) {
            boolean hasEnabled = true;
            if((other.bitField0_ & 1) == 1) {
                this.setAlarmIndex(other.alarmIndex);
            }

            if((other.bitField0_ & 2) == 2) {
                this.setMinuteOfDay(other.minuteOfDay);
            }

            if((other.bitField0_ & 4) == 4) {
                this.setRepeatDays(other.repeatDays);
            }

            // minLevel and stopOnFull are assigned directly with their bits because this builder
            // has no setter for them. The effect is the same as in the setter branches.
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

            // enabled is copied only when bit 32 is set in other, the same rule as the
            // branches above.
            if((other.bitField0_ & 32) != 32) {
                hasEnabled = false;
            }

            if(hasEnabled) {
                this.setEnabled(other.enabled);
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
