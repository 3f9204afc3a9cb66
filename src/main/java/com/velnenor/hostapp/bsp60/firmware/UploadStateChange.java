package com.velnenor.hostapp.bsp60.firmware;

/**
 * Container class carrying the {@link UploadState} and the progress completed of a data upload.
 */
public final class UploadStateChange {

    /**
     * The current state of the firmware upload.
     */
    UploadState state;

    /**
     * Set the current state of the firmware upload.
     * @param state the state the upload to be changed to.
     */
    UploadStateChange(UploadState state, int progress) {
        // A snapshot of state and progress at post time. Later changes to the updater do not alter
        // it.
        this.state = state;
        this.progress = progress;
    }

    /**
     * the progress of the firmware data uploaded.
     */
    int progress;

}
