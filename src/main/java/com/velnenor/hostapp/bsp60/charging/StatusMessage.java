/*
 * Immutable message carrying one FotaStatus, status, present when bit 0x1 is set.
 * StatusMessageBuilder fills it. a() sizes status by its number and caches the total, and
 * a(output) writes that number only when present.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class StatusMessage extends com.a.b.i {
    private static final StatusMessage DEFAULT_INSTANCE;
    
    static {
        (DEFAULT_INSTANCE = new StatusMessage((byte) 0)).status = FotaStatus.STATUS_FOTA_DONE;
    }
    
    /**
     * Only bit 0x1 is used; when it is clear, status is neither sized nor written, even if it
     * differs from STATUS_FOTA_DONE.
     */
    int bits;
    
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first runs; since status is public, changing it afterwards does not update the
     * cached size.
     */
    private int memoizedSerializedSize = -1;
    public FotaStatus status;
    
    private StatusMessage() {
        super((byte) 0);
    }
    
    // used for the default instance
    private StatusMessage(final byte marker) {
    }
    
    // used by the builder
    StatusMessage(final char marker) {
        this();
    }
    
    public static StatusMessageBuilder newBuilderFrom(final StatusMessage message) {
        return new StatusMessageBuilder().mergeFrom(message);
    }
    
    public static StatusMessage getDefaultInstance() {
        return StatusMessage.DEFAULT_INSTANCE;
    }
    
    public static StatusMessageBuilder newBuilder() {
        return new StatusMessageBuilder();
    }
    
    @Override
    public final int a() {
        int size;
        if ((size = this.memoizedSerializedSize) == -1) {
            size = 0;
            if ((this.bits & 0x1) == 0x1) {
                // Sizes the number carried by the constant, for example 3 for STATUS_BATTERY_LOW.
                size = com.a.b.f.b(this.status.value);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }
    
    @Override
    public final void a(final com.a.b.f output) throws IOException {
        // Fills the size cache; the return value is not used here.
        this.a();
        if ((this.bits & 0x1) == 0x1) {
            output.a(this.status.value);
        }
    }
}
