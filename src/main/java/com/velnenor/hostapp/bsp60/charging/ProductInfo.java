/*
 * Immutable message with three optional text fields, name, revision and serialNumber, tracked by
 * bits 0x1, 0x2 and 0x4. Each field is an Object holding either a String or a com.a.b.d. The
 * get...Bytes helpers replace a String with a com.a.b.d built by com.a.b.d.a for sizing and
 * writing, while the public getters turn a com.a.b.d back into a String and may store it. a() sums
 * the sizes of the present fields as numbers 1, 2 and 3 and caches the total, and a(output) writes
 * the same fields in the same order.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ProductInfo extends com.a.b.i {
    private static final ProductInfo DEFAULT_INSTANCE;
    
    static {
        (DEFAULT_INSTANCE = new ProductInfo((byte) 0)).name = "";
        ProductInfo.DEFAULT_INSTANCE.revision = "";
        ProductInfo.DEFAULT_INSTANCE.serialNumber = "";
    }
    
    /**
     * Bit 0x1 is name, 0x2 is revision and 0x4 is serialNumber; for example, bits 5 means name and
     * serialNumber are present and revision is skipped.
     */
    int bits;
    
    // each text field holds either a String or its encoded bytes
    Object name;
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until a() first computes the total; later calls return it unchanged.
     */
    private int memoizedSerializedSize = -1;
    Object revision;
    Object serialNumber;
    
    private ProductInfo() {
        super((byte) 0);
    }
    
    // used for the default instance
    private ProductInfo(final byte marker) {
    }
    
    // used by the builder
    ProductInfo(final char marker) {
        this();
    }
    
    public static ProductInfoBuilder newBuilderFrom(final ProductInfo message) {
        return new ProductInfoBuilder().mergeFrom(message);
    }
    
    public static ProductInfo getDefaultInstance() {
        return ProductInfo.DEFAULT_INSTANCE;
    }
    
    public static ProductInfoBuilder newBuilder() {
        return new ProductInfoBuilder();
    }
    
    /**
     * Replaces a String with the com.a.b.d made from it and stores that back, so later calls reuse
     * it; a value already in that form is returned as is. The field therefore changes form as a
     * side effect of sizing or writing.
     */
    private com.a.b.d getNameBytes() {
        final Object name = this.name;
        if (name instanceof String) {
            final com.a.b.d bytes = com.a.b.d.a((String)name);
            this.name = bytes;
            return bytes;
        }
        return (com.a.b.d)name;
    }
    
    /**
     * Same conversion and store-back as getNameBytes, applied to revision.
     */
    private com.a.b.d getRevisionBytes() {
        final Object revision = this.revision;
        if (revision instanceof String) {
            final com.a.b.d bytes = com.a.b.d.a((String)revision);
            this.revision = bytes;
            return bytes;
        }
        return (com.a.b.d)revision;
    }
    
    /**
     * Same conversion and store-back as getNameBytes, applied to serialNumber.
     */
    private com.a.b.d getSerialNumberBytes() {
        final Object serialNumber = this.serialNumber;
        if (serialNumber instanceof String) {
            final com.a.b.d bytes = com.a.b.d.a((String)serialNumber);
            this.serialNumber = bytes;
            return bytes;
        }
        return (com.a.b.d)serialNumber;
    }
    
    @Override
    public final int a() {
        int size;
        // Each step adds only when its bit is set. For bits 5 the total is name's size plus
        // serialNumber's, and withRevision just passes name's size through.
        final int cached = (size = this.memoizedSerializedSize);
        if (cached == -1) {
            size = 0;
            if ((this.bits & 0x1) == 0x1) {
                size = com.a.b.f.b(1, this.getNameBytes());
            }
            int withRevision = size;
            if ((this.bits & 0x2) == 0x2) {
                withRevision = size + com.a.b.f.b(2, this.getRevisionBytes());
            }
            int withSerialNumber = withRevision;
            if ((this.bits & 0x4) == 0x4) {
                withSerialNumber = withRevision + com.a.b.f.b(3, this.getSerialNumberBytes());
            }
            size = (this.memoizedSerializedSize = withSerialNumber);
        }
        return size;
    }
    
    @Override
    public final void a(final com.a.b.f output) throws IOException {
        // Filling the size cache also converts every present String field into its com.a.b.d form
        // before the writes below fetch it.
        this.a();
        if ((this.bits & 0x1) == 0x1) {
            output.a(1, this.getNameBytes());
        }
        if ((this.bits & 0x2) == 0x2) {
            output.a(2, this.getRevisionBytes());
        }
        if ((this.bits & 0x4) == 0x4) {
            output.a(3, this.getSerialNumberBytes());
        }
    }
    
    /**
     * Returns a stored String directly. Otherwise it obtains a String through a() on the com.a.b.d
     * and stores it back in name only when com.a.b.k.a returns true for those bytes; for other
     * bytes, every call converts again.
     */
    public final String getName() {
        final Object name = this.name;
        if (name instanceof String) {
            return (String)name;
        }
        final com.a.b.d dataStream = (com.a.b.d)name;
        final String value = dataStream.a();
        if (com.a.b.k.a(dataStream)) {
            this.name = value;
        }
        return value;
    }
    
    /**
     * Same lookup and conditional store-back as getName, for revision.
     */
    public final String getRevision() {
        final Object revision = this.revision;
        if (revision instanceof String) {
            return (String)revision;
        }
        final com.a.b.d dataStream = (com.a.b.d)revision;
        final String value = dataStream.a();
        if (com.a.b.k.a(dataStream)) {
            this.revision = value;
        }
        return value;
    }
    
    /**
     * Same lookup and conditional store-back as getName, for serialNumber.
     */
    public final String getSerialNumber() {
        final Object serialNumber = this.serialNumber;
        if (serialNumber instanceof String) {
            return (String)serialNumber;
        }
        final com.a.b.d dataStream = (com.a.b.d)serialNumber;
        final String value = dataStream.a();
        if (com.a.b.k.a(dataStream)) {
            this.serialNumber = value;
        }
        return value;
    }
}
