/*
 * Timeout callback that the controller's handler runs after UploadStateForwarder's delay, marking
 * a still-pending upload as failed.
 */
package com.velnenor.hostapp.bsp60.firmware;

/**
 * Upload failure task.
 */
final class UploadFailureTask implements Runnable {
    /** Firmware updater controller. */
    final FirmwareUpdateController controller;

    /**
     * Create task.
     * @param controller Firmware updater controller.
     */
    UploadFailureTask(FirmwareUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (controller.state) {
        // A state that is already FAILED is set again, which posts another change on the bus; IDLE
        // and FINISHED are left alone.
        case FIRMWARE_UPLOAD_IN_PROGRESS:
        case FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION:
        case FIRMWARE_UPLOAD_FAILED:
            controller.setState(FirmwareUpdateState.FIRMWARE_UPLOAD_FAILED);
            break;
        default:
            break;
        }
    }
};
