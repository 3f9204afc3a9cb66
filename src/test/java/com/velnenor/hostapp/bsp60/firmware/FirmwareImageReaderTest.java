package com.velnenor.hostapp.bsp60.firmware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.res.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirmwareImageReaderTest {

    /** A first slot one 8 KiB chunk and a word long, a second slot of two words. */
    private final byte[] slot1 = slot(8192 + 4);
    private final byte[] slot2 = slot(8);
    private final List<Integer> progress = new ArrayList<>();

    @Test
    public void readsHeaderAndSlotsInEightKibChunks() throws Exception {
        FirmwareImageReader reader = reader(image());
        assertEquals("0102030405060708090A0B0C0D0E0F1011121314", reader.sha1);

        assertArrayEquals(slot2, readSlot(reader, FirmwareSlot.SECOND_SLOT));
        progress.clear();
        assertArrayEquals(slot1, readSlot(reader, FirmwareSlot.FIRST_SLOT));
        assertEquals(Arrays.asList(99, 100), progress);
    }

    @Test
    public void failsOnSlotShorterThanItsHeader() throws Exception {
        byte[] image = image();
        FirmwareImageReader reader = reader(Arrays.copyOf(image, image.length - 4));
        try {
            readSlot(reader, FirmwareSlot.SECOND_SLOT);
            fail("read a truncated slot");
        } catch (IOException expected) {
            assertEquals("Invalid firmware size in header.", expected.getMessage());
        }
    }

    @Test
    public void readsSlotFromStreamGivingShortReads() throws Exception {
        assertArrayEquals(slot1, readSlot(reader(image(), 1000), FirmwareSlot.FIRST_SLOT));
    }

    @Test
    public void descrambledByteReadsAsUnsigned() throws IOException {
        // The first word is XORed with the starting CRC 0x12345678, so this one gives FF FF FF FF.
        InputStream stream = new CrcInputStream(new ByteArrayInputStream(
                new byte[] {(byte) 0x87, (byte) 0xA9, (byte) 0xCB, (byte) 0xED}));
        assertEquals(0xFF, stream.read());
    }

    /** Slot data that starts with the marker of an image that is not scrambled. */
    private static byte[] slot(int size) {
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = (byte) (i * 7);
        }
        System.arraycopy(new byte[] {(byte) 0xA3, 0x44, 0x17, (byte) 0xB1}, 0, data, 0, 4);
        return data;
    }

    /** SHA-1, then per slot its size (data + 4), checksum and data. */
    private byte[] image() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream image = new DataOutputStream(bytes);
        for (int i = 1; i <= 20; i++) {
            image.write(i);
        }
        image.writeInt(slot1.length + 4);
        image.writeInt(0x11111111);
        image.write(slot1);
        image.writeInt(slot2.length + 4);
        image.writeInt(0x22222222);
        image.write(slot2);
        return bytes.toByteArray();
    }

    private static FirmwareImageReader reader(byte[] image) throws IOException {
        return reader(image, Integer.MAX_VALUE);
    }

    /** A reader whose stream gives at most readLimit bytes a read, as streams may. */
    private static FirmwareImageReader reader(byte[] image, int readLimit) throws IOException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        return new FirmwareImageReader(new Resources(resources.getAssets(),
                resources.getDisplayMetrics(), resources.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return new ByteArrayInputStream(image) {
                    @Override
                    public synchronized int read(byte[] buffer, int offset, int length) {
                        return super.read(buffer, offset, Math.min(length, readLimit));
                    }
                };
            }
        });
    }

    /** Reads a slot as the upload task does: the image opened, skipped to the slot, chunked. */
    private byte[] readSlot(FirmwareImageReader reader, FirmwareSlot slot) throws IOException {
        FirmwareSlotInfo info = reader.getSlotInfo(slot);
        reader.openStream();
        reader.stream.skip(info.offset);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        for (FirmwareChunkIterator chunks = new FirmwareChunkIterator(reader, info);
                chunks.hasNext(); ) {
            FirmwareChunk chunk = chunks.next();
            data.write(chunk.getData());
            progress.add(chunk.getProgress());
        }
        reader.closeStream();
        return data.toByteArray();
    }
}
