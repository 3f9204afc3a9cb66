package com.velnenor.hostapp.bsp60.firmware;

import java.io.Serializable;

/**
 * Enumerator representing the different states of the firmware updater.
 */
public enum FirmwareUpdateState implements Serializable {
    /** Updater is idle. */
    IDLE,
    /** Firmware is being uploaded. */
    FIRMWARE_UPLOAD_IN_PROGRESS,
    /** Firmware is uploaded, verification by the accessory is in progress. */
    FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION,
    /** Firmware upload failed. */
    FIRMWARE_UPLOAD_FAILED,
    /** Firmware update is finished. */
    FINISHED;
}
