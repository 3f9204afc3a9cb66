package com.velnenor.hostapp.bsp60.firmware;

/**
 * Container class carrying the {@link FirmwareUpdateState} and the progress of a firmware update.
 */
public final class FirmwareStateChange {

    /**
     * The current state of the firmware update.
     */
    final FirmwareUpdateState state;

    /**
     * The progress of the firmware upload.
     */
    final int progress;

    FirmwareStateChange(FirmwareUpdateState state, int progress) {
        this.state = state;
        this.progress = progress;
    }
}
