/*
 * Holds a list of Integer values with no presence bits; ValueListBuilder supplies the list and a
 * shared default instance holds an empty one. a() sums a per-value cost plus one tag byte each and
 * caches it, and the writer calls a() and then passes 1 and each value to out.b, in list order.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class ValueList extends com.a.b.i {
    public byte memoizedIsInitialized = -1;
    List values;
    private int memoizedSerializedSize = -1;
    private static final ValueList DEFAULT_INSTANCE = new ValueList((byte) 0);

    @Override
    public final int a() {
        int memoizedSerializedSize = this.memoizedSerializedSize;
        if (memoizedSerializedSize == -1) {
            int size = 0;
            // An empty list sizes to 0 and writes nothing; the cast expects every element to be an
            // Integer.
            for (int i = 0; i < this.values.size(); ++i) {
                size += com.a.b.f.e(((Integer) this.values.get(i)).intValue());
            }
            // One tag byte per value.
            memoizedSerializedSize = size + this.values.size() * 1;
            this.memoizedSerializedSize = memoizedSerializedSize;
        }
        return memoizedSerializedSize;
    }

    public static ValueList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ValueListBuilder newBuilder() {
        return ValueListBuilder.create();
    }

    public static ValueListBuilder newBuilder(ValueList prototype) {
        return ValueListBuilder.create().mergeFrom(prototype);
    }

    @Override
    public final void a(com.a.b.f out) throws IOException {
        this.a();
        for (int i = 0; i < this.values.size(); ++i) {
            out.b(1, ((Integer) this.values.get(i)).intValue());
        }
    }

    static {
        // Other instances get values only from ValueListBuilder.build, since the char constructor
        // leaves it null.
        DEFAULT_INSTANCE.values = Collections.emptyList();
    }

    private ValueList() {
        super((byte) 0);
    }

    // Used for the shared default instance.
    private ValueList(byte marker) {
    }

    ValueList(char marker) {
        this();
    }
}
