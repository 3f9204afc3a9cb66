package com.velnenor.hostapp.bsp60.accessory;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.WireFormat;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a message's fields from its wire form with protobuf, so tests see what went over the link:
 * field number to its last value, a Long for a varint, a ByteString otherwise.
 */
public final class Wire {

    private Wire() {
    }

    /** The fields of the part in the given envelope field. */
    public static Map<Integer, Object> part(AccessoryMessage message, int field) throws IOException {
        return fields(message).containsKey(field)
                ? decode((ByteString) fields(message).get(field)) : null;
    }

    public static Map<Integer, Object> fields(com.a.b.n message) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        com.a.b.f out = new com.a.b.f(bytes);
        message.a(out);
        out.flush();
        return decode(ByteString.copyFrom(bytes.toByteArray()));
    }

    private static Map<Integer, Object> decode(ByteString bytes) throws IOException {
        Map<Integer, Object> fields = new HashMap<>();
        CodedInputStream in = bytes.newCodedInput();
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            fields.put(WireFormat.getTagFieldNumber(tag),
                    WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_VARINT
                            ? (Object) in.readInt64() : in.readBytes());
        }
        return fields;
    }
}
