package com.velnenor.hostapp.bsp60.firmware;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that descrambles data using a running CRC.
 */
final class CrcInputStream extends InputStream {
    /** Underlying input stream. */
    private InputStream source = null;

    /** Small buffer for reading encrypted data. */
    private byte[] inputBuffer = new byte[4];
    /** Small buffer for output data. */
    private byte[] outputBuffer = new byte[4];

    /** CRC checksum. */
    private int crc = 0;
    /** Number of bytes to output. */
    private int pendingBytes = 0;

    /**
     * Create a new CrcInputStream.
     * 
     * @param source
     *            Source stream.
     */
    public CrcInputStream(InputStream source) {
        // Starting CRC state. Descrambling only lines up if the scrambling side starts from the
        // same value.
        this.source = source;
        crc = 0x12345678;
    }

    /**
     * Compute CRC checksum.
     * 
     * @param checksum
     *            Current checksum.
     * @param data
     *            Data to add to the checksum.
     * @return New CRC checksum.
     */
    private static int crcUpdate(int checksum, int data) {
        // MSB-first CRC-32 step with the 0x04C11DB7 polynomial, applied to one whole 32-bit word
        // at a time, with no reflection.
        checksum ^= data;
        for (int i = 0; i < 32; ++i) {
            if ((checksum & 0x80000000) != 0) {
                checksum = (checksum << 1) ^ 0x04C11DB7;
            } else {
                checksum = checksum << 1;
            }
        }

        return checksum;
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final int read() throws IOException {
        if (pendingBytes == 0) {
            // Input is consumed in whole 4-byte words. A partial word or the end of the stream
            // throws instead of returning -1.
            if (ByteStreams.read(source, inputBuffer, 0, 4) != 4) {
                throw new IOException("size of binary must be multiple of 4,"
                        + "or no more data because the end of the stream has been reached.");
            }

            // Bytes are combined little-endian, and the masks drop each byte's sign extension. For
            // example, bytes 01 02 03 04 give 0x04030201.
            final int rawData =
                    (inputBuffer[0] << 0) & 0x000000ff
                            | (inputBuffer[1] << 8) & 0x0000ff00
                            | (inputBuffer[2] << 16) & 0x00ff0000
                            | (inputBuffer[3] << 24) & 0xff000000;
            // The output word uses the CRC state from before this word is added.
            final int decodedData = crc ^ rawData;

            // The state advances on the complemented raw input word, so each word's key depends on
            // all the words before it.
            crc = crcUpdate(crc, ~rawData);

            outputBuffer[0] = (byte) ((decodedData >> 0) & 0xff);
            outputBuffer[1] = (byte) ((decodedData >> 8) & 0xff);
            outputBuffer[2] = (byte) ((decodedData >> 16) & 0xff);
            outputBuffer[3] = (byte) ((decodedData >> 24) & 0xff);
            pendingBytes = 4;
        }

        // The four decoded bytes are handed out low byte first, one per call, as 0 to 255.
        byte data = outputBuffer[4 - pendingBytes];
        --pendingBytes;
        return data & 0xff;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int i;
        // Always fills exactly length bytes or throws. It never returns a short count or -1.
        for (i = 0; i < length; ++i) {
            buffer[offset + i] = (byte) read();
        }

        return i;
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        long i;
        // Skipped bytes are still decoded, so the CRC state stays in step with the stream.
        for (i = 0; i < byteCount; ++i) {
            read();
        }

        return i;
    }
}
