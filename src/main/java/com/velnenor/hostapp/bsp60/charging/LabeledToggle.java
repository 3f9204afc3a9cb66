/*
 * Holds optional text and an enabled flag, marked by bits 1 and 2 of presenceBits. text can hold
 * either a String or a com.a.b.d. textBytes converts a String on first use and keeps the result,
 * so size and output share one converted object. a() caches its count, and a(f) calls it before
 * passing the present fields to the output object.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class LabeledToggle extends com.a.b.i {

    private static final LabeledToggle defaultInstance;
    Object text;
    boolean enabled;
    int presenceBits;

    public byte memoizedIsInitialized = -1;
    private int memoizedSize = -1;

    private LabeledToggle() {
        super((byte) 0);
    }

    private LabeledToggle(byte marker) {}

    LabeledToggle(char marker) {
        this();
    }

    public static LabeledToggleBuilder newBuilderFrom(LabeledToggle labeledToggle) {
        return new LabeledToggleBuilder().mergeFrom(labeledToggle);
    }

    public static LabeledToggle getDefaultInstance() {
        return defaultInstance;
    }

    public static LabeledToggleBuilder newBuilder() {
        return new LabeledToggleBuilder();
    }

    /**
     * Returns the text as bytes, replacing a stored String with its byte form.
     */
    private com.a.b.d textBytes() {
        Object obj = this.text;
        if (obj instanceof String) {
            com.a.b.d bytes = com.a.b.d.a((String) obj);
            this.text = bytes;
            return bytes;
        }
        // Any other type in text would fail this cast; the builder only ever stores a String or a
        // com.a.b.d here.
        return (com.a.b.d) obj;
    }


    @Override
    public final int a() {
        int i = this.memoizedSize;
        if (i == -1) {
            i = 0;
            if ((this.presenceBits & 1) == 1) {
                i = com.a.b.f.b(1, textBytes());
            }
            if ((this.presenceBits & 2) == 2) {
                // The count for enabled does not depend on its value, only on whether bit 2 is
                // set.
                i += 1 + com.a.b.f.c(2);
            }
            this.memoizedSize = i;
        }
        return i;
    }


    @Override
    public final void a(com.a.b.f output) throws IOException {
        // When bit 1 is set, this size call has already converted text, so textBytes below reuses
        // that same object.
        a();
        if ((this.presenceBits & 1) == 1) {
            output.a(1, textBytes());
        }
        if ((this.presenceBits & 2) == 2) {
            output.a(2, this.enabled);
        }
    }

    static {
        LabeledToggle labeledToggle = new LabeledToggle((byte) 0);
        defaultInstance = labeledToggle;
        labeledToggle.text = "";
        labeledToggle.enabled = false;
    }

}
