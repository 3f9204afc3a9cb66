package com.velnenor.hostapp.bsp60.charging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/**
 * Frames (varint length, then one AccessoryMessage) as the accessory link writes them, against the
 * bytes protobuf-javalite writes, read back through AccessoryMessage.parseFrom.
 */
public class FrameTest {

    private static final String NAME = "Brille äöü – 東京";
    private static final String SERIAL = "SN-\uD83D\uDE00";
    private static final List<Integer> VALUES = Arrays.asList(1, 300, -1);

    private interface Fields {
        void write(CodedOutputStream out) throws IOException;
    }

    private static byte[] bytes(Fields fields) throws IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(stream);
        fields.write(out);
        out.flush();
        return stream.toByteArray();
    }

    /** The frame the app writes: alarm slot in 24 by the builders, then three accessory messages. */
    private static byte[] appFrame() throws IOException {
        ChargeSettings alarm = ChargeSettings.newBuilder().setAlarmIndex(2).setMinuteOfDay(450)
                .setRepeatDays(0x41).setEnabled(true).buildPartial();
        AccessoryMessage message = AccessoryMessage.newBuilder().setChargeSettings(alarm).buildPartial();
        // The app only reads these three, so their builders have no setters.
        TouchEvent touch = new TouchEvent('\0');
        touch.code = TouchCode.TOUCH_CODE_EAR_LEFT;
        touch.value = 300;
        touch.presenceBits = 3;
        ProductInfo info = new ProductInfo('\0');
        info.name = NAME;
        info.serialNumber = SERIAL;
        info.bits = 5;
        IntList list = new IntList('\0');
        list.values = VALUES;
        message.device = touch;
        message.audio = info;
        message.gesture = list;
        message.bitField0 |= 0x4 | 0x100 | 0x80000;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        com.a.b.f out = new com.a.b.f(stream);
        out.a((long) message.a());
        message.a(out);
        out.flush();
        return stream.toByteArray();
    }

    /** The same fields written by protobuf-javalite, with the int list packed or not. */
    private static byte[] protobufFrame(boolean packed, Fields extra) throws IOException {
        byte[] touch = bytes(o -> { o.writeEnum(1, 4); o.writeInt32(2, 300); });
        byte[] info = bytes(o -> { o.writeString(1, NAME); o.writeString(3, SERIAL); });
        byte[] alarm = bytes(o -> {
            o.writeInt32(1, 2); o.writeInt32(2, 450); o.writeInt32(3, 0x41); o.writeBool(6, true);
        });
        byte[] values = bytes(o -> { for (int v : VALUES) o.writeInt32NoTag(v); });
        byte[] list = packed ? bytes(o -> o.writeByteArray(1, values))
                : bytes(o -> { for (int v : VALUES) o.writeInt32(1, v); });
        byte[] body = bytes(o -> {
            extra.write(o);
            o.writeByteArray(16, touch);
            o.writeByteArray(22, info);
            o.writeByteArray(24, alarm);
            o.writeByteArray(33, list);
        });
        return bytes(o -> { o.writeUInt32NoTag(body.length); o.writeRawBytes(body); });
    }

    private static AccessoryMessage parse(byte[] frame) throws IOException {
        return AccessoryMessage.parseFrom(new ByteArrayInputStream(frame));
    }

    private static void assertFields(AccessoryMessage message) {
        assertEquals(TouchCode.TOUCH_CODE_EAR_LEFT, message.device.code);
        assertEquals(300, message.device.value);
        assertEquals(NAME, message.audio.getName());
        assertEquals(SERIAL, message.audio.getSerialNumber());
        ChargeSettings alarm = message.sensor;
        assertEquals(2, alarm.alarmIndex);
        assertEquals(450, alarm.minuteOfDay);
        assertEquals(0x41, alarm.repeatDays);
        assertTrue(alarm.enabled);
        assertEquals(0x1 | 0x2 | 0x4 | 0x20, alarm.bitField0_);
        assertEquals(VALUES, message.gesture.values);
    }

    @Test
    public void appFrameIsProtobufBytesAndReadsBack() throws IOException {
        byte[] frame = appFrame();
        assertArrayEquals(protobufFrame(false, o -> { }), frame);
        assertFields(parse(frame));
    }

    @Test
    public void packedIntListReadsBack() throws IOException {
        assertFields(parse(protobufFrame(true, o -> { })));
    }

    @Test
    public void unknownFieldIsSkipped() throws IOException {
        assertFields(parse(protobufFrame(true, o -> {
            o.writeString(100, "x");
            o.writeTag(101, WireFormat.WIRETYPE_FIXED32);
            o.writeFixed32NoTag(7);
        })));
    }

    @Test
    public void endOfStreamGivesNull() throws IOException {
        InputStream stream = new ByteArrayInputStream(appFrame());
        assertNotNull(AccessoryMessage.parseFrom(stream));
        assertNull(AccessoryMessage.parseFrom(stream));
    }

    @Test(expected = IOException.class)
    public void cutOffFrameThrows() throws IOException {
        byte[] frame = appFrame();
        parse(Arrays.copyOf(frame, frame.length - 1));
    }
}
