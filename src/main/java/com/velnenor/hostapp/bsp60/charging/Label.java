/*
 * Holds one label, present when bit 1 of bitField0 is set, kept either as a String or as
 * com.a.b.d. getLabelBytes converts a String on first need and stores the result back, so sizing
 * and writing reuse it; a() caches the size, and the writer calls a() before writing the bytes.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class Label extends com.a.b.i {
    // Holds either a String or its encoded bytes.
    Object label;
    int bitField0;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    private static final Label DEFAULT_INSTANCE = new Label((byte) 0);

    public static LabelBuilder newBuilder(Label prototype) {
        return LabelBuilder.create().mergeFrom(prototype);
    }

    public static Label getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static LabelBuilder newBuilder() {
        return LabelBuilder.create();
    }

    /**
     * Side effect: label changes type after the first call on a String; a value of neither type
     * fails the cast with ClassCastException.
     */
    private com.a.b.d getLabelBytes() {
        com.a.b.d bytes;
        Object obj = this.label;
        if (obj instanceof String) {
            bytes = com.a.b.d.a((String) obj);
            this.label = bytes;
        } else {
            bytes = (com.a.b.d) obj;
        }
        return bytes;
    }

    @Override
    public final int a() {
        // -1 means not computed; an unset label sizes to 0 and skips the conversion.
        int size = this.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            if ((this.bitField0 & 1) == 1) {
                com.a.b.d labelBytes = getLabelBytes();
                size = com.a.b.f.b(1, labelBytes);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final void a(com.a.b.f out) throws IOException {
        a();
        if ((this.bitField0 & 1) == 1) {
            com.a.b.d labelBytes = getLabelBytes();
            out.a(1, labelBytes);
        }
    }

    private Label() {
        super((byte) 0);
    }

    // Used for the shared default instance.
    private Label(byte marker) {
    }

    Label(char marker) {
        this();
    }

    static {
        DEFAULT_INSTANCE.label = "";
    }
}
