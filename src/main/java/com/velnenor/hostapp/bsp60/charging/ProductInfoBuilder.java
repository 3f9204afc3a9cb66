/*
 * Mutable builder for ProductInfo that gathers name, revision and serialNumber, with presence bits
 * 0x1, 0x2 and 0x4, from a stream, from another ProductInfo, or from itself through copyBuilder.
 * build hands the stored objects to a new message. Values read from a stream are kept as the
 * objects dataStream.d() returns, while values merged from a message are Strings, so a built
 * ProductInfo can hold either form in each field.
 */
package com.velnenor.hostapp.bsp60.charging;

import java.io.IOException;

public final class ProductInfoBuilder extends com.a.b.j {
    private int bits;
    
    private Object name;
    private Object revision;
    private Object serialNumber;
    
    ProductInfoBuilder() {
        // All three start as empty Strings, matching the default instance, with no bits set.
        this.name = "";
        this.revision = "";
        this.serialNumber = "";
    }
    
    /**
     * Reads values until dataStream.a() gives 0, or until dataStream.b rejects an unmatched one. A
     * value of 26 sets serialNumber with bit 0x4 and 18 sets revision with bit 0x2, and each then
     * goes on to read the next value.
     */
    private ProductInfoBuilder mergeFrom(final com.a.b.e dataStream) throws IOException {
        while (true) {
            while (true) {
                readName: {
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
                        case 26: {
                            this.bits |= 0x4;
                            this.serialNumber = dataStream.d();
                            continue;
                        }
                        case 18: {
                            this.bits |= 0x2;
                            this.revision = dataStream.d();
                            continue;
                        }
                        case 10: {
                            // Leaves the switch through the labelled block so the name assignment
                            // below runs, after which the inner loop reads the next value; a later
                            // 10 replaces the earlier name.
                            break readName;
                        }
                    }
                }
                this.bits |= 0x1;
                this.name = dataStream.d();
            }
        }
    }
    
    private ProductInfoBuilder copyBuilder() {
        return new ProductInfoBuilder().mergeFrom(this.build());
    }
    
    @Override
    public final com.a.b.b a() {
        return this.copyBuilder();
    }
    
    @Override
    public final com.a.b.b a(final com.a.b.e dataStream, final com.a.b.h registry) throws IOException {
        return this.mergeFrom(dataStream);
    }
    
    public final ProductInfoBuilder mergeFrom(final ProductInfo productInfo) {
        // Skips the default instance. Otherwise each present field is read through its getter, so
        // the builder stores a String, and fields absent in the source keep this builder's values.
        if (productInfo != ProductInfo.getDefaultInstance()) {
            if ((productInfo.bits & 0x1) == 0x1) {
                final String name = productInfo.getName();
                if (name == null) {
                    throw new NullPointerException();
                }
                this.bits |= 0x1;
                this.name = name;
            }
            if ((productInfo.bits & 0x2) == 0x2) {
                final String revision = productInfo.getRevision();
                if (revision == null) {
                    throw new NullPointerException();
                }
                this.bits |= 0x2;
                this.revision = revision;
            }
            if ((productInfo.bits & 0x4) == 0x4) {
                final String serialNumber = productInfo.getSerialNumber();
                if (serialNumber == null) {
                    throw new NullPointerException();
                }
                this.bits |= 0x4;
                this.serialNumber = serialNumber;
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
    
    public final ProductInfo build() {
        final ProductInfo productInfo = new ProductInfo('\0');
        final int bits = this.bits;
        // Example: bits 6 gives withRevision 0|2 = 2 and withSerialNumber 2|4 = 6, while bits 1
        // stays 1 throughout. All three object references are passed on regardless of bits.
        final boolean hasName = (bits & 0x1) == 0x1;
        productInfo.name = this.name;
        int withRevision = (hasName ? 1 : 0);
        if ((bits & 0x2) == 0x2) {
            withRevision = ((hasName ? 1 : 0) | 0x2);
        }
        productInfo.revision = this.revision;
        int withSerialNumber = withRevision;
        if ((bits & 0x4) == 0x4) {
            withSerialNumber = (withRevision | 0x4);
        }
        productInfo.serialNumber = this.serialNumber;
        productInfo.bits = withSerialNumber;
        return productInfo;
    }
    
    @Override
    public final Object clone() {
        return this.copyBuilder();
    }
}
