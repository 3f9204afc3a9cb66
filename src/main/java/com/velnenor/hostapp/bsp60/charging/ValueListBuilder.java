/*
 * Builds a ValueList copy-on-write: bit 1 of bitField0 means values is a private ArrayList this
 * builder may change, and with the bit clear the list may be shared, so ensureValuesMutable copies
 * it before the first add. Values arrive one at a time through addValue, from tagged input in
 * single or packed form, or as whole lists from mergeFrom; build hands the list to the result.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ValueListBuilder
extends com.a.b.j {
    private int bitField0 = 0;
    private List values = Collections.emptyList();

    static ValueListBuilder create() {
        return new ValueListBuilder();
    }

    @Override
    public final com.a.b.b a() {
        return this.copy();
    }

    @Override
    public final com.a.b.b a(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return this.mergeFields(in);
    }

    @Override
    public final com.a.b.o b(com.a.b.e in, com.a.b.h extensionRegistry) throws IOException {
        return this.mergeFields(in);
    }

    private ValueListBuilder mergeFields(com.a.b.e in) throws IOException {
        block6 : while (true) {
            int tag = in.a();
            switch (tag) {
                case 8: {
                    this.ensureValuesMutable();
                    this.values.add(Integer.valueOf(in.e()));
                    continue block6;
                }
                case 10: {
                    // Packed encoding: a length-delimited run of values.
                    int limit = in.c(in.e());
                    while (in.g() > 0) {
                        this.addValue(in.e());
                    }
                    in.d(limit);
                    continue block6;
                }
                default: {
                    if (in.b(tag)) continue block6;
                    break block6;
                }
                case 0: {
                    break block6;
                }
            }
        }
        return this;
    }

    private void ensureValuesMutable() {
        if ((this.bitField0 & 1) != 1) {
            this.values = new ArrayList(this.values);
            this.bitField0 = this.bitField0 | 1;
        }
    }

    @Override
    public final com.a.b.j b() {
        return this.copy();
    }

    public final ValueListBuilder addValue(int val) {
        this.ensureValuesMutable();
        this.values.add(Integer.valueOf(val));
        return this;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    /**
     * When this builder is empty it adopts other's list and clears bit 1, so the next add copies
     * it rather than changing other's list; otherwise other's values are appended. Example:
     * current [1] and other [2, 3] give [1, 2, 3].
     */
    public final ValueListBuilder mergeFrom(ValueList other) {
        if (other != ValueList.getDefaultInstance()) {
            if (!other.values.isEmpty()) {
                if (this.values.isEmpty()) {
                    this.values = other.values;
                    this.bitField0 &= ~1;
                } else {
                    this.ensureValuesMutable();
                    this.values.addAll(other.values);
                }
            }
        }
        return this;
    }

    private ValueListBuilder copy() {
        ValueList message = this.build();
        return new ValueListBuilder().mergeFrom(message);
    }

    /**
     * Wraps a privately owned list as unmodifiable, clears bit 1 and shares the list with the
     * result; a later addValue copies first. Example: add 3 and 4, build, add 5: the result holds
     * [3, 4] and the builder [3, 4, 5].
     */
    public final ValueList build() {
        ValueList result = new ValueList('\0');
        if ((this.bitField0 & 1) == 1) {
            this.values = Collections.unmodifiableList(this.values);
            this.bitField0 = 1 ^ this.bitField0;
        }
        result.values = this.values;
        return result;
    }

    ValueListBuilder() {
    }
}
