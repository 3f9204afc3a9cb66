/*
 * Mutable builder for UptimeMessage with one long field, set by setUptime, by a stream read, or by
 * merging another UptimeMessage, each of which marks bit 0x1. buildPartial copies the value and
 * the bit into a new UptimeMessage. build adds a check of that message's memoizedIsInitialized
 * flag before returning it. copyBuilder, behind a(), b() and clone, goes through buildPartial
 * rather than build, so copying never reaches that check.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class UptimeMessageBuilder extends com.a.b.j {
    private int bits;
    
    /**
     * Copied into the message's uptime field; 0 until set.
     */
    private long timestamp;
    
    UptimeMessageBuilder() {
    }
    
    /**
     * Loops until dataStream.a() returns 0, or until dataStream.b returns false for an unmatched
     * value; a value of 24 stores dataStream.f() as the long and sets bit 0x1.
     */
    private UptimeMessageBuilder mergeFrom(final com.a.b.e dataStream) throws IOException {
        while (true) {
            final int tag = dataStream.a();
            switch (tag) {
                default: {
                    if (!dataStream.b(tag)) {
                        return this;
                    }
                    continue;
                }
                case 0: {
                    return this;
                }
                case 24: {
                    this.bits |= 0x1;
                    this.timestamp = dataStream.f();
                    continue;
                }
            }
        }
    }
    
    private UptimeMessageBuilder copyBuilder() {
        return new UptimeMessageBuilder().mergeFrom(this.buildPartial());
    }
    
    @Override
    public final com.a.b.b a() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.b a(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    /**
     * Sets bit 0x1 regardless of value, so setUptime(0) still counts as present.
     */
    public final UptimeMessageBuilder setUptime(final long timestamp) {
        this.bits |= 0x1;
        this.timestamp = timestamp;
        return this;
    }
    
    public final UptimeMessageBuilder mergeFrom(final UptimeMessage uptimeMessage) {
        // Merges only a non-default message whose bitField has bit 0x1, and does so through
        // setUptime.
        if (uptimeMessage != UptimeMessage.getDefaultInstance() && (uptimeMessage.bitField & 0x1) == 0x1) {
            this.setUptime(uptimeMessage.uptime);
        }
        return this;
    }
    
    @Override
    public final com.a.b.j b() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.o b(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    public final UptimeMessage build() {
        // Builds first and then checks the new message's flag: 1 passes, and any value other than
        // -1 or 1 leads to MissingFieldsException.
        final UptimeMessage partial = this.buildPartial();
        final byte memoizedIsInitialized = partial.memoizedIsInitialized;
        boolean initialized = true;
        // -1 means not checked yet; the message has no required fields, so it is marked initialized
        check: {
            if (memoizedIsInitialized != -1) {
                if (memoizedIsInitialized == 1) {
                    break check;
                }
            }
            else {
                partial.memoizedIsInitialized = 1;
                break check;
            }
            // Reached only when the flag holds a value other than -1 or 1.
            initialized = false;
        }
        if (initialized) {
            return partial;
        }
        throw new com.dorrotra.runtime.MissingFieldsException();
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
    
    public final UptimeMessage buildPartial() {
        final UptimeMessage uptimeMessage = new UptimeMessage('\0');
        final boolean hasTimestamp = (this.bits & 0x1) == 0x1;
        uptimeMessage.uptime = this.timestamp;
        // bitField is 1 when the timestamp bit is set and 0 otherwise; the long is copied either
        // way.
        uptimeMessage.bitField = (hasTimestamp ? 1 : 0);
        return uptimeMessage;
    }
}
