/*
 * Holds an int, a long and three strings, each with a presence flag that PayloadBuilder sets
 * through the static setHas helpers before storing the value. Size counting and writing both visit
 * only flagged fields, in field-number order one to five, and the computed size is cached after
 * the first call.
 */
package com.dorrotra.records;

import com.dorrotra.runtime.MessageBase;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Message holding a number, a timestamp, a name, a title and a URL, each with a presence flag.
 */
public final class Payload extends MessageBase {

    /**
     * Shared instance with no field set, and PayloadBuilder compares against it by identity when
     * copying.
     */
    private static final Payload DEFAULT_INSTANCE = new Payload((byte) 0);

    public boolean hasNumber;
    int number = 0;
    public boolean hasTimestamp;
    long timestamp = 0L;
    public boolean hasName;
    String name = "";
    /**
     * Unlike the first three flags, hasTitle and hasUrl are package-private, so code outside this
     * package cannot read whether title or url is present.
     */
    boolean hasTitle;
    String title = "";
    boolean hasUrl;
    String url = "";
    private int memoizedSize = -1;

    private Payload() {}

    private Payload(byte marker) {}

    Payload(char marker) {
        this();
    }

    /**
     * Returns the shared default instance of this message.
     */
    public static Payload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PayloadBuilder newBuilder() {
        return PayloadBuilder.create();
    }

    @Override
    public final int getSerializedSize() {
        // The first call sums and caches the size. For example, number 150 takes one tag byte plus
        // two varint bytes, making 3, and a negative number takes ten varint bytes because int32
        // is sign-extended to 64 bits.
        int size = memoizedSize;
        if (size == -1) {
            size = 0;
            if (hasNumber) {
                size += CodedOutputStream.computeInt32Size(1, number);
            }
            if (hasTimestamp) {
                size += CodedOutputStream.computeInt64Size(2, timestamp);
            }
            if (hasName) {
                size += CodedOutputStream.computeStringSize(3, name);
            }
            if (hasTitle) {
                size += CodedOutputStream.computeStringSize(4, title);
            }
            if (hasUrl) {
                size += CodedOutputStream.computeStringSize(5, url);
            }
            memoizedSize = size;
        }
        return size;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Writes use the same flags and order as the size count above, so the output length equals
        // getSerializedSize.
        getSerializedSize();
        if (hasNumber) {
            output.writeInt32(1, number);
        }
        if (hasTimestamp) {
            output.writeInt64(2, timestamp);
        }
        if (hasName) {
            output.writeString(3, name);
        }
        if (hasTitle) {
            output.writeString(4, title);
        }
        if (hasUrl) {
            output.writeString(5, url);
        }
    }

    /**
     * These always return true; the callers ignore the result.
     */
    static boolean setHasNumber(Payload payload) {
        payload.hasNumber = true;
        return true;
    }

    static boolean setHasTimestamp(Payload payload) {
        payload.hasTimestamp = true;
        return true;
    }

    static boolean setHasName(Payload payload) {
        payload.hasName = true;
        return true;
    }

    static boolean setHasTitle(Payload payload) {
        payload.hasTitle = true;
        return true;
    }

    static boolean setHasUrl(Payload payload) {
        payload.hasUrl = true;
        return true;
    }

}
