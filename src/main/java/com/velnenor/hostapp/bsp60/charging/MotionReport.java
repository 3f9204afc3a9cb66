/*
 * Immutable message holding a MotionType type and an int value, each with its own presence bit:
 * 0x1 for type and 0x2 for value. MotionReportBuilder fills these and sets the bits. a() sums the
 * sizes of only the present fields and caches the total, and a(output) computes it before writing
 * them in type-then-value order.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class MotionReport extends com.a.b.i {
    private static final MotionReport DEFAULT_INSTANCE;
    
    static {
        (DEFAULT_INSTANCE = new MotionReport((byte) 0)).type = MotionType.MOTION_TYPE_INITIALIZING;
        MotionReport.DEFAULT_INSTANCE.value = 0;
    }
    
    /**
     * Bit 0x1 marks type present and 0x2 marks value present; for example, bits 3 means both are
     * sized and written, and bits 2 means only value is.
     */
    int bits;
    
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first runs; after that the cached total is returned even if type, value or bits
     * change, and type and value are public so they can be assigned directly.
     */
    private int memoizedSerializedSize = -1;
    public MotionType type;
    public int value;
    
    private MotionReport() {
        super((byte) 0);
    }
    
    // used for the default instance
    private MotionReport(final byte marker) {
    }
    
    // used by the builder
    MotionReport(final char marker) {
        this();
    }
    
    public static MotionReportBuilder newBuilderFrom(final MotionReport message) {
        return new MotionReportBuilder().mergeFrom(message);
    }
    
    public static MotionReport getDefaultInstance() {
        return MotionReport.DEFAULT_INSTANCE;
    }
    
    public static MotionReportBuilder newBuilder() {
        return new MotionReportBuilder();
    }
    
    @Override
    public final int a() {
        int size;
        if ((size = this.memoizedSerializedSize) == -1) {
            size = 0;
            if ((this.bits & 0x1) == 0x1) {
                // Sizes type by its value field rather than by the constant itself, and the value
                // field is then added to this.
                size = com.a.b.f.b(this.type.value);
            }
            if ((this.bits & 0x2) == 0x2) {
                size += com.a.b.f.d(2, this.value);
            }
            this.memoizedSerializedSize = size;
        }
        return size;
    }
    
    @Override
    public final void a(final com.a.b.f output) throws IOException {
        // Fills the size cache before writing; the returned size is not used here.
        this.a();
        if ((this.bits & 0x1) == 0x1) {
            output.a(this.type.value);
        }
        if ((this.bits & 0x2) == 0x2) {
            output.b(2, this.value);
        }
    }
}
