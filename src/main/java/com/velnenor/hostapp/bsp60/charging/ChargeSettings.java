/*
 * Holds six optional alarm fields, each guarded by one bit of bitField0_, and turns the present
 * ones into an encoded size and output. a() sums the per-field sizes once and caches the total.
 * The writer calls it first and then emits the same fields in the same order under field numbers 1
 * to 6. ChargeSettingsBuilder fills instances through the char constructor. The shared default has
 * every field zero or false and no bits, so it sizes to 0 and writes nothing.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.f;
import com.a.b.i;
import java.io.IOException;

/**
 * One wake-up alarm slot, envelope field 24. Six optional fields with presence bits 1, 2, 4, 8, 16
 * and 32, in the order alarmIndex, minuteOfDay, repeatDays, minLevel, stopOnFull, enabled. Sizing
 * and writing follow that order. The app sets all but minLevel and stopOnFull.
 */
public final class ChargeSettings extends i {
    private static final ChargeSettings defaultInstance = new ChargeSettings((byte) 0);
    int repeatDays;
    int minLevel;
    int alarmIndex;
    int minuteOfDay;
    boolean enabled;
    public byte memoizedIsInitialized = -1;
    int bitField0_;
    /**
     * -1 means not yet computed. Once a() stores a value, later changes to fields or bits are not
     * reflected in the size.
     */
    private int memoizedSerializedSize = -1;
    boolean stopOnFull;

    static {
        // Runs after the initializer above has built defaultInstance, so these assignments reach
        // the shared instance. They restate the zero and false that the fields already start with.
        ChargeSettings.defaultInstance.alarmIndex = 0;
        ChargeSettings.defaultInstance.minuteOfDay = 0;
        ChargeSettings.defaultInstance.repeatDays = 0;
        ChargeSettings.defaultInstance.minLevel = 0;
        ChargeSettings.defaultInstance.stopOnFull = false;
        ChargeSettings.defaultInstance.enabled = false;
    }

    private ChargeSettings() {
        super((byte) 0);
    }

    // Used only for the default instance.
    private ChargeSettings(byte ignored) {
    }

    // Used by the builder.
    ChargeSettings(char ignored) {
        this();
    }

    public static ChargeSettingsBuilder newBuilder(ChargeSettings prototype) {
        return ChargeSettingsBuilder.create().mergeSettings(prototype);
    }

    public static ChargeSettings getDefaultInstance() {
        return ChargeSettings.defaultInstance;
    }

    public static ChargeSettingsBuilder newBuilder() {
        return ChargeSettingsBuilder.create();
    }

    @Override    public final int a() {
        int size = this.memoizedSerializedSize;
        if(size != -1) {
            return size;
        }

        size = 0;
        // The first present field assigns rather than adds, which gives the same result because
        // size is still 0. Example: with bits 1 and 32 set, the size is f.d(1, alarmIndex) plus
        // f.c(6) plus 1.
        if((this.bitField0_ & 1) == 1) {
            size = f.d(1, this.alarmIndex);
        }

        if((this.bitField0_ & 2) == 2) {
            size += f.d(2, this.minuteOfDay);
        }

        if((this.bitField0_ & 4) == 4) {
            size += f.d(3, this.repeatDays);
        }

        if((this.bitField0_ & 8) == 8) {
            size += f.d(4, this.minLevel);
        }

        if((this.bitField0_ & 16) == 16) {
            // stopOnFull and enabled each add a fixed 1 beyond the tag, whatever their value.
            size += f.c(5) + 1;
        }

        if((this.bitField0_ & 32) == 32) {
            size += f.c(6) + 1;
        }

        this.memoizedSerializedSize = size;
        return size;
    }

    @Override    public final void a(f output) throws IOException {
        // Refreshes the size cache before any field is written. The returned value is not used
        // here.
        this.a();
        if((this.bitField0_ & 1) == 1) {
            output.b(1, this.alarmIndex);
        }

        if((this.bitField0_ & 2) == 2) {
            output.b(2, this.minuteOfDay);
        }

        if((this.bitField0_ & 4) == 4) {
            output.b(3, this.repeatDays);
        }

        if((this.bitField0_ & 8) == 8) {
            output.b(4, this.minLevel);
        }

        if((this.bitField0_ & 16) == 16) {
            output.a(5, this.stopOnFull);
        }

        if((this.bitField0_ & 32) == 32) {
            output.a(6, this.enabled);
        }
    }
}
