package com.velnenor.hostapp.bsp60.firmware;

/**
 * Enumerator representing the different states of the firmware.
 */
public enum FirmwareSlot {
    /** Firmware not known. */
    NONE,
    /** Installed first slot. */
    FIRST_SLOT,
    /** Installed second slot. */
    SECOND_SLOT
}
