/*
 * Holds five optional strings and one 64-bit integer, each paired with a presence flag that
 * MetadataBuilder sets through the static setHas helpers before storing the package-private value.
 * getSerializedSize and writeTo visit only flagged fields, in field-number order one to six, so an
 * unset field adds no bytes while a field set to its default value still does.
 */
package com.dorrotra.records;

import com.dorrotra.runtime.MessageBase;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message holding five strings and a creation time, each with a presence flag.
 */
public final class Metadata extends MessageBase {

    /**
     * This instance is created with no field set, and MetadataBuilder compares against it by
     * identity so that copying it yields an empty builder.
     */
    private static final Metadata DEFAULT_INSTANCE = new Metadata((byte) 0);

    public boolean hasLabel;
    String label = "";
    public boolean hasOwner;
    String owner = "";
    public boolean hasRegion;
    String region = "";
    public boolean hasSource;
    String source = "";
    public boolean hasTag;
    String tag = "";
    public boolean hasCreatedAt;
    long createdAt = 0L;
    /**
     * -1 marks the size as not yet computed, and a real size is never negative, so the marker
     * cannot clash with a result.
     */
    private int memoizedSize = -1;

    private Metadata() {}

    private Metadata(byte marker) {}

    /**
     * MetadataBuilder.create calls this constructor, so each builder gets its own new message with
     * every flag false.
     */
    Metadata(char marker) {
        this();
    }

    /**
     * Returns the shared default instance of this message.
     */
    public static Metadata getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MetadataBuilder newBuilder() {
        return MetadataBuilder.create();
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSize;
        // Only the first call walks the fields, and later calls return the cached total without
        // reading them again. For example, label "ab" alone costs one tag byte, one length byte
        // and two data bytes, for a total of 4.
        if (size == -1) {
            size = 0;
            if (hasLabel) {
                size += CodedOutputStream.computeStringSize(1, label);
            }
            if (hasOwner) {
                size += CodedOutputStream.computeStringSize(2, owner);
            }
            if (hasRegion) {
                size += CodedOutputStream.computeStringSize(3, region);
            }
            if (hasSource) {
                size += CodedOutputStream.computeStringSize(4, source);
            }
            if (hasTag) {
                size += CodedOutputStream.computeStringSize(5, tag);
            }
            if (hasCreatedAt) {
                size += CodedOutputStream.computeInt64Size(6, createdAt);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in the same order and under the same flags as the size count, so the
        // bytes written match getSerializedSize.
        getSerializedSize();
        if (hasLabel) {
            output.writeString(1, label);
        }
        if (hasOwner) {
            output.writeString(2, owner);
        }
        if (hasRegion) {
            output.writeString(3, region);
        }
        if (hasSource) {
            output.writeString(4, source);
        }
        if (hasTag) {
            output.writeString(5, tag);
        }
        if (hasCreatedAt) {
            output.writeInt64(6, createdAt);
        }
    }

    /**
     * These always return true; the callers ignore it.
     */
    static boolean setHasLabel(Metadata metadata) {
        metadata.hasLabel = true;
        return true;
    }

    static boolean setHasOwner(Metadata metadata) {
        metadata.hasOwner = true;
        return true;
    }

    static boolean setHasRegion(Metadata metadata) {
        metadata.hasRegion = true;
        return true;
    }

    static boolean setHasSource(Metadata metadata) {
        metadata.hasSource = true;
        return true;
    }

    static boolean setHasTag(Metadata metadata) {
        metadata.hasTag = true;
        return true;
    }

    static boolean setHasCreatedAt(Metadata metadata) {
        metadata.hasCreatedAt = true;
        return true;
    }

}
