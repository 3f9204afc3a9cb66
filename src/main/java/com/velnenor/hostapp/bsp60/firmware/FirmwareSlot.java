package com.velnenor.hostapp.bsp60.firmware;

/**
 * Slot of the firmware image to upload, chosen from the accessory's answer.
 */
public enum FirmwareSlot {
    /** Firmware not known. */
    NONE,
    /** Installed first slot. */
    FIRST_SLOT,
    /** Installed second slot. */
    SECOND_SLOT
}
