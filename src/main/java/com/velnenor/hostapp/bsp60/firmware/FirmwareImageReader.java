package com.velnenor.hostapp.bsp60.firmware;

import android.content.res.Resources;

import com.google.common.base.Preconditions;
import com.google.common.io.BaseEncoding;
import com.google.common.io.ByteStreams;
import com.google.common.primitives.Ints;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.logging.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

/**
 * This class handles the firmware image stored in a raw resource. <br />
 * The header holds a 20 byte SHA-1 followed by the size and checksum of the
 * firmware in the first slot, that firmware, and the size and checksum of the
 * firmware in the second slot.
 */
public class FirmwareImageReader {

    static final Class logClass = FirmwareImageReader.class;
    private final Resources resources;
    private final int rawResId;

    InputStream stream;
    FirmwareChunkIterator chunkIterator;

    private FirmwareSlotInfo firstSlot;
    private FirmwareSlotInfo secondSlot;

    /** The SHA-1 read from the firmware header */
    public String sha1;

    /** The slot used when reading data */
    FirmwareSlot slot;

    /**
     * The layout is a 20-byte SHA-1, then size1 and checksum1, the first firmware, then size2 and
     * checksum2. Sizes and checksums are each 4 bytes.
     */
    public FirmwareImageReader(Resources resources) throws IOException {
        this.resources = resources;
        this.rawResId = R.raw.firmware;
        this.slot = FirmwareSlot.NONE;

        openStream();

        byte[] data = new byte[20];
        if (ByteStreams.read(this.stream, data, 0, 20) != 20) {
            throw new InternalError(
                    "Firmware header corrupt. Cannot parse meta information "
                            + "(readSha1AtCurrentPosition)");
        }
        this.sha1 = BaseEncoding.base16().encode(Preconditions.checkNotNull(data));

        // The stored size is 4 more than the bytes skipped and used as the slot size.
        int sizeFirmware1 = (int) FirmwareImageReader.readUint32(this.stream) - 4;
        long checksum1 = FirmwareImageReader.readUint32(this.stream);
        if (sizeFirmware1 != this.stream.skip(sizeFirmware1)) {
            throw new InternalError("Firmware header corrupt. Cannot parse meta information "
                    + "(skipFirmwareSizeAtCurrentPosition)");
        }
        int sizeFirmware2 = (int) FirmwareImageReader.readUint32(this.stream) - 4;
        long checksum2 = FirmwareImageReader.readUint32(this.stream);

        // The first slot starts at 28, that is 20 + 4 + 4.
        this.firstSlot = new FirmwareSlotInfo(sizeFirmware1, checksum1, 28L);
        // For example, a stored size1 of 1004 gives sizeFirmware1 = 1000, so the second slot
        // starts at 28 + 4 + 1000 + 4 = 1036.
        this.secondSlot = new FirmwareSlotInfo(sizeFirmware2, checksum2,
                28L + 4L + sizeFirmware1 + 4L);

        // The stream is closed after reading the header. Callers must call openStream before
        // reading firmware data.
        closeStream();
    }

    private static long readUint32(InputStream stream) throws IOException {
        byte[] tmp = new byte[4];
        if (ByteStreams.read(stream, tmp, 0, 4) != 4) {
            throw new InternalError("Firmware header corrupt. Cannot parse meta information "
                    + "(readUint32AsLongAtCurrentPosition)");
        }
        // The mask keeps the value unsigned, within 0..4294967295.
        return Ints.fromByteArray(tmp) & 0xFFFFFFFFL;
    }

    private static boolean isEncodedFirmware(InputStream stream) {
        try {
            // The mark covers the 28 skipped bytes and the 4-byte marker read before reset.
            stream.mark(32);

            // The marker is read right after the 28-byte header.
            if (stream.skip(28L) != 28L) {
                Logger.logError(logClass, "isEncodedFirmware: failed skip.");
                return false;
            }

            long marker = FirmwareImageReader.readUint32(stream);
            // The stream goes back to its start, so the caller reads the image from the beginning.
            stream.reset();

            // An unencoded firmware carries this marker after the header
            if (marker == 2739148721L) {
                return false;
            } else {
                return true;
            }
        } catch (IOException e) {
            Logger.logErrorThrowable(logClass,
                    "isEncodedFirmware: failed reading firmware.", e);
            // A read failure treats the image as unencoded.
            return false;
        }
    }

    final FirmwareSlotInfo getSlotInfo(FirmwareSlot selected) {
        // Any selection other than FIRST_SLOT, including NONE, gives the second slot.
        return selected == FirmwareSlot.FIRST_SLOT ? this.firstSlot : this.secondSlot;
    }

    public final void openStream() {
        stream = this.resources.openRawResource(rawResId);
        if (isEncodedFirmware(stream)) {
            // Encoded images are read through a CrcInputStream wrapper.
            stream = new CrcInputStream(stream);
        }
    }

    public final void closeStream() throws IOException {
        InputStream stream = this.stream;

        // The fields are cleared before close, so they are null even if close throws.
        this.stream = null;
        this.chunkIterator = null;

        if (stream != null) {
            stream.close();
        }
    }
}
