/*
 * Accumulates the two optional fields of an AppIcon, interval and payload, and turns them into an
 * AppIcon through buildSettings. Each field has a presence bit in bitField0_. Values can come from
 * the setters, from mergeSettings copying another AppIcon, or from mergeFromStream reading tags,
 * and all three paths set the bit along with the value. copy, and every override that calls it,
 * round-trips through buildSettings and mergeSettings, so only fields whose bits are set reach the
 * new builder.
 */
package com.velnenor.hostapp.bsp60.charging;

import com.a.b.b;
import com.a.b.d;
import com.a.b.e;
import com.a.b.h;
import com.a.b.j;
import com.a.b.o;
import java.io.IOException;

/**
 * Builds AppIcon messages. Interval goes to priority with presence bit 1, and payload goes
 * to label with presence bit 2.
 */
public final class AppIconBuilder extends j {
    /**
     * Starts as d.b from the constructor, and buildSettings copies it into label even while bit 2
     * is clear.
     */
    private d payload;
    /**
     * Bit 1 marks interval as set and bit 2 marks payload. Bits are only ever added here, never
     * cleared.
     */
    private int bitField0_;
    private int interval;

    AppIconBuilder() {
        this.payload = d.b;
    }

    static AppIconBuilder create() {
        return new AppIconBuilder();
    }

    /**
     * Example: with only setInterval(5) called, the copy has interval 5 and bit 1. Its payload is
     * d.b again from its own constructor, because bit 2 was clear in the snapshot.
     */
    private AppIconBuilder copy() {
        AppIconBuilder builder = new AppIconBuilder();
        builder.mergeSettings(buildSettings());
        return builder;
    }

    public final AppIconBuilder setInterval(int interval) {
        this.bitField0_ |= 1;
        this.interval = interval;
        return this;
    }

    public final AppIconBuilder setPayload(d payload) {
        // The null check comes before the bit is set, so a rejected call leaves the builder
        // unchanged.
        if(payload == null) {
            throw new NullPointerException();
        }

        this.bitField0_ |= 2;
        this.payload = payload;
        return this;
    }

    public final AppIcon buildSettings() {
        // priority and label are copied whatever the bits say, and presence alone decides which of
        // them count as set. Example: with only bit 2 set, presenceBits is 2 and priority is the
        // builder's interval, which is 0 if it was never set.
        AppIcon result = new AppIcon('\0');
        int presence = 0;
        if((this.bitField0_ & 1) == 1) {
            presence = 1;
        }
        result.priority = this.interval;
        if((this.bitField0_ & 2) == 2) {
            presence |= 2;
        }
        result.label = this.payload;
        result.presenceBits = presence;
        return result;
    }

    // Reads tagged fields until the end of input or an unknown field that cannot be skipped.
    private AppIconBuilder mergeFromStream(e input) throws IOException {
        while(true) {
            int tag = input.a();
            switch(tag) {
                case 0: {
                    return this;
                }
                // Tag 8 fills interval and tag 18 fills payload. A repeated tag overwrites the
                // earlier value, so the last occurrence wins.
                case 8: {
                    this.bitField0_ |= 1;
                    this.interval = input.e();
                    continue;
                }
                case 18: {
                    this.bitField0_ |= 2;
                    this.payload = input.d();
                    continue;
                }
                // Any other tag is handed to input.b(tag). A true result keeps the loop reading,
                // and a false one ends the merge with whatever has been read so far.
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
     * Both parse entry points ignore the registry and return this same builder after reading.
     */
    @Override    public final o b(e input, h registry) throws IOException {
        return this.mergeFromStream(input);
    }

    public final AppIconBuilder mergeSettings(AppIcon other) {
        // The identity test skips only the shared default instance itself. Any other AppIcon, even
        // one with equal values, goes through the bit checks, and a bit that is absent in other
        // leaves this builder's field as it was.
        if(other != AppIcon.getDefaultInstance()) {
            if((other.presenceBits & 1) == 1) {
                this.setInterval(other.priority);
            }

            if((other.presenceBits & 2) == 2) {
                this.setPayload(other.label);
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
