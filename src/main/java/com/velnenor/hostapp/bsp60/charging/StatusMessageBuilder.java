/*
 * Mutable builder for StatusMessage that sets status and bit 0x1 either from a stream, where
 * numbers pass through FotaStatus.forNumber, or from another StatusMessage. build copies them into
 * a new message. copyBuilder, behind a(), b() and clone, round-trips through build and mergeFrom.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class StatusMessageBuilder extends com.a.b.j {
    private int bits;
    
    private FotaStatus status;
    
    StatusMessageBuilder() {
        // Starts at STATUS_FOTA_DONE, matching the default instance, without bit 0x1.
        this.status = FotaStatus.STATUS_FOTA_DONE;
    }
    
    /**
     * Loops until dataStream.a() returns 0, or until dataStream.b rejects an unmatched value; a
     * value of 8 reads a number with dataStream.e() and converts it.
     */
    private StatusMessageBuilder mergeFrom(final com.a.b.e dataStream) throws IOException {
        while (true) {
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
                    case 8: {
                        final int number = dataStream.e();
                        // Example: 2 becomes STATUS_BAD_FLASH and sets bit 0x1, while 9 gives
                        // null, so status and its bit keep their earlier state.
                        final FotaStatus forNumber = FotaStatus.forNumber(number);
                        // unknown enum values are skipped
                        if (forNumber != null) {
                            this.bits |= 0x1;
                            this.status = forNumber;
                            continue;
                        }
                        continue;
                    }
                }
            }
        }
    }
    
    private StatusMessageBuilder copyBuilder() {
        return new StatusMessageBuilder().mergeFrom(this.build());
    }
    
    @Override
    public final com.a.b.b a() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.b a(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    public final StatusMessageBuilder mergeFrom(final StatusMessage statusMessage) {
        // The default instance, or a source without bit 0x1, changes nothing. Because status is
        // public, a null status with bit 0x1 set throws NullPointerException instead of being
        // stored.
        if (statusMessage != StatusMessage.getDefaultInstance() && (statusMessage.bits & 0x1) == 0x1) {
            final FotaStatus status = statusMessage.status;
            if (status == null) {
                throw new NullPointerException();
            }
            this.bits |= 0x1;
            this.status = status;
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
    
    public final StatusMessage build() {
        final StatusMessage statusMessage = new StatusMessage('\0');
        final int bits = this.bits;
        // status is copied whatever the bits; the result bits are 1 only when this builder's bit
        // 0x1 is set.
        final boolean hasStatus = (bits & 0x1) == 0x1;
        statusMessage.status = this.status;
        int resultBits = 0;
        if (hasStatus) {
            resultBits = 1;
        }
        statusMessage.bits = resultBits;
        return statusMessage;
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
}
