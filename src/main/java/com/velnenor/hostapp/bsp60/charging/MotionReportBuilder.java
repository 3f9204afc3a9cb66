/*
 * Mutable builder for MotionReport that gathers type and value, with presence bits 0x1 and 0x2,
 * from a stream, from another MotionReport, or by copying itself. build transfers them into a new
 * message. The stream loop and the message merge only overwrite the fields they find, so fields
 * absent from the input keep their earlier values. copyBuilder, behind a(), b() and clone,
 * round-trips through build and mergeFrom, so only fields with a set bit reach the copy.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class MotionReportBuilder extends com.a.b.j {
    private int bits;
    
    private int value;
    
    private MotionType type;
    
    MotionReportBuilder() {
        // Starts type at MOTION_TYPE_INITIALIZING, matching the default instance, without setting
        // bit 0x1.
        this.type = MotionType.MOTION_TYPE_INITIALIZING;
    }
    
    /**
     * Loops over values from dataStream.a(): 0 ends the merge, 16 stores dataStream.e() as value
     * with bit 0x2, and 8 reads a number for type. Any other value is handed to dataStream.b, and
     * a false result from it also ends the merge.
     */
    private MotionReportBuilder mergeFrom(final com.a.b.e dataStream) throws IOException {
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
                    case 16: {
                        this.bits |= 0x2;
                        this.value = dataStream.e();
                        continue;
                    }
                    case 8: {
                        final int number = dataStream.e();
                        // The number is converted before anything is stored, so an unrecognised
                        // one leaves type and bit 0x1 as they were, keeping any earlier valid
                        // type; the number itself is dropped.
                        final MotionType forNumber = MotionType.forNumber(number);
                        // unknown enum values are skipped
                        if (forNumber != null) {
                            this.bits |= 0x1;
                            this.type = forNumber;
                            continue;
                        }
                        continue;
                    }
                }
            }
        }
    }
    
    private MotionReportBuilder copyBuilder() {
        return new MotionReportBuilder().mergeFrom(this.build());
    }
    
    @Override
    public final com.a.b.b a() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.b a(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    public final MotionReportBuilder mergeFrom(final MotionReport motionReport) {
        // The default instance is ignored. Otherwise each field is copied only when its bit is set
        // in the source, so merging a report with bits 2 changes value but keeps this builder's
        // type.
        if (motionReport != MotionReport.getDefaultInstance()) {
            if ((motionReport.bits & 0x1) == 0x1) {
                final MotionType type = motionReport.type;
                // Because type is public, a report can carry a null type with bit 0x1 set; that
                // case throws NullPointerException instead of storing null.
                if (type == null) {
                    throw new NullPointerException();
                }
                this.bits |= 0x1;
                this.type = type;
            }
            if ((motionReport.bits & 0x2) == 0x2) {
                final int value = motionReport.value;
                this.bits |= 0x2;
                this.value = value;
            }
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
    
    public final MotionReport build() {
        final MotionReport motionReport = new MotionReport('\0');
        final int bits = this.bits;
        final boolean hasType = (bits & 0x1) == 0x1;
        motionReport.type = this.type;
        // Example: builder bits 2 gives resultBits 0 and then 0|2 = 2, while bits 3 gives 1 and
        // then 1|2 = 3. type and value are copied even when their bits are clear.
        int resultBits = (hasType ? 1 : 0);
        if ((bits & 0x2) == 0x2) {
            resultBits = ((hasType ? 1 : 0) | 0x2);
        }
        motionReport.value = this.value;
        motionReport.bits = resultBits;
        return motionReport;
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
}
