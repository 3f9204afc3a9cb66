/*
 * A live view of its iterator, reading the iterator's fields each time rather than keeping its own
 * copy.
 */
package com.velnenor.hostapp.bsp60.firmware;

import java.io.IOException;

final class FirmwareChunkImpl implements FirmwareChunk {
    final FirmwareChunkIterator iterator;

    FirmwareChunkImpl(FirmwareChunkIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public final int getProgress() {
        // With size 20000 and 3616 remaining, integer division gives (16384 * 100) / 20000 = 81.
        return (iterator.header.size - iterator.remainingBytes) * 100 / iterator.header.size;
    }

    @Override
    public final byte[] getData() throws IOException {
        if (iterator.error != null) {
            throw iterator.error;
        }

        return iterator.buffer;
    }

}
