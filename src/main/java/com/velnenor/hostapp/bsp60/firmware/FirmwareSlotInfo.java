package com.velnenor.hostapp.bsp60.firmware;

/**
 * Size, checksum and stream offset of one firmware slot in the image.
 */
final class FirmwareSlotInfo {
    /** Number of data bytes in the slot. */
    final int size;
    /** Checksum stored in the image header for the slot. */
    final long checksum;
    /** Offset of the slot data from the start of the image. */
    final long offset;

    FirmwareSlotInfo(int size, long checksum, long offset) {
        this.size = size;
        this.checksum = checksum;
        this.offset = offset;
    }
}
