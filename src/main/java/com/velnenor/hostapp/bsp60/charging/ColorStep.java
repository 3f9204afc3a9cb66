/*
 * Holds three optional fields: duration, level and payload. Bits 1, 2 and 4 of presenceBits mark
 * which ones are set. Instances come from ColorStepBuilder through the package constructor, or as
 * the shared default built in the static block. a() computes the size once and caches it. a(f)
 * calls it first, then hands each present field to the output object with field number 1, 2 or 3.
 * Fields should be final before the first a() call, because the cached size is reused after that.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ColorStep extends com.a.b.i {

    private static final ColorStep defaultInstance;
    int presenceBits;

    int duration;
    int level;
    com.a.b.d payload;

    public byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;


    private ColorStep() {
        super((byte) 0);
    }

    private ColorStep(byte marker) {}

    ColorStep(char marker) {
        this();
    }

    public static ColorStepBuilder newBuilderFrom(ColorStep colorStep) {
        return new ColorStepBuilder().mergeFrom(colorStep);
    }

    public static ColorStep getDefaultInstance() {
        return defaultInstance;
    }

    public static ColorStepBuilder newBuilder() {
        return new ColorStepBuilder();
    }

    @Override
    public final int a() {
        int i = this.memoizedSize;
        // -1 means not yet computed; a message with no bits set caches 0.
        if (i == -1) {
            i = 0;
            if ((this.presenceBits & 1) == 1) {
                // The first present field assigns rather than adds because i is still 0 at this
                // point.
                i = com.a.b.f.d(1, this.duration);
            }
            if ((this.presenceBits & 2) == 2) {
                i += com.a.b.f.c(2, this.level);
            }
            if ((this.presenceBits & 4) == 4) {
                i += com.a.b.f.b(3, this.payload);
            }
            this.memoizedSize = i;
        }
        return i;
    }

    @Override
    public final void a(com.a.b.f output) throws IOException {
        a();
        if ((this.presenceBits & 1) == 1) {
            output.b(1, this.duration);
        }
        if ((this.presenceBits & 2) == 2) {
            output.a(2, this.level);
        }
        if ((this.presenceBits & 4) == 4) {
            output.a(3, this.payload);
        }
    }

    static {
        ColorStep colorStep = new ColorStep((byte) 0);
        // The default instance keeps presenceBits 0, so it sizes to 0 and passes nothing to the
        // output.
        defaultInstance = colorStep;
        colorStep.duration = 0;
        colorStep.level = 0;
        colorStep.payload = com.a.b.d.b;
    }

}
