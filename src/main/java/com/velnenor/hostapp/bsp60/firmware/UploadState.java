package com.velnenor.hostapp.bsp60.firmware;

/**
 * State of an ongoing firmware upload.
 */
public enum UploadState {

    /**
     * Idle state for the upload, before any uploads.
     */
    IDLE,

    /**
     * Ongoing firmware upload to the accessory.
     */
    STARTED,

    /**
     * The entire firmware has been successfully uploaded.
     * The firmware needs to be verified by the watch before firmware update ends.
     */
    UPLOADED,

    /**
     * The firmware upload and the update of the accessory is complete.
     */
    FINISHED,

    /**
     * Upload of the firmware has failed.
     */
    FAILED

}
