/*
 * Reads one slot's bytes from the image reader's stream in 8 KiB chunks, counting down from the
 * header's slot size. Each next() refills the shared buffer and returns a FirmwareChunkImpl that
 * reads this iterator's fields, so a chunk's data holds only until the next call.
 */
package com.velnenor.hostapp.bsp60.firmware;

import com.google.common.io.ByteStreams;
import com.velnenor.logging.Logger;

import java.io.IOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class FirmwareChunkIterator implements Iterator<FirmwareChunk> {
    byte[] buffer;
    final int bufferSize;
    int remainingBytes;
    final FirmwareImageReader firmware;
    final FirmwareSlotInfo header;
    IOException error;

    FirmwareChunkIterator(FirmwareImageReader firmware, FirmwareSlotInfo header) {
        this.firmware = firmware;
        this.header = header;
        this.bufferSize = 1024 * 8;
        this.remainingBytes = header.size;
        this.buffer = new byte[bufferSize];
        this.error = null;
    }
    
    private FirmwareChunk readChunk() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        try {
            final int read;
            // With size 20000, two full 8192-byte reads leave 3616, so the third call allocates a
            // 3616-byte buffer and hasNext then turns false.
            if (remainingBytes >= bufferSize) {
                read = ByteStreams.read(firmware.stream, buffer, 0, buffer.length);
            } else {
                // Create tmp buffer for the last chunk
                buffer = new byte[remainingBytes];
                read = ByteStreams.read(firmware.stream, buffer, 0, buffer.length);
            }

            // A short read means the stream ended before the header's size was reached.
            if (read < buffer.length) {
                throw new IOException("Invalid firmware size in header.");
            }

            remainingBytes -= read;
        } catch (IOException e) {
            Logger.logErrorFormattedThrowable(FirmwareImageReader.logClass, e,
                    "Failed reading firmware.");
            // remainingBytes is not reduced on failure, so hasNext stays true; the error is raised
            // by getData.
            error = e;
            buffer = null;
        }

        return new FirmwareChunkImpl(this);

    }

    @Override
    public final boolean hasNext() {
        return remainingBytes > 0;
    }

    @Override
    public final FirmwareChunk next() {
        return readChunk();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
