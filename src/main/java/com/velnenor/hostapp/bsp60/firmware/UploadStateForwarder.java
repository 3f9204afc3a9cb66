package com.velnenor.hostapp.bsp60.firmware;

/**
 * Forwards the uploader's states to the controller as update states and keeps the controller's
 * upload timeout armed while the upload and its verification run.
 */
final class UploadStateForwarder implements UploadStateCallback {
    /** Timeout while the upload is in progress. */
    private static final long UPLOAD_TIMEOUT_MS = 180000L;
    /** Timeout while waiting for verification. */
    private static final long VALIDATION_TIMEOUT_MS = 120000L;

    /** Firmware updater controller. */
    final FirmwareUpdateController controller;

    /**
     * Create listener.
     * @param controller Firmware updater controller.
     */
    UploadStateForwarder(FirmwareUpdateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(Object event) {
        // Events must be UploadStateChange; any other type throws ClassCastException.
        final UploadStateChange change = (UploadStateChange) event;
        switch (change.state) {
            case STARTED:
                // Replaces any pending timeout so that only one is armed, allowing 3 minutes for
                // the upload.
                controller.handler.removeCallbacks(controller.timeoutTask);
                controller.handler.postDelayed(controller.timeoutTask, UPLOAD_TIMEOUT_MS);

                // Progress is only taken from STARTED events.
                controller.progress = change.progress;
                controller.setState(FirmwareUpdateState.FIRMWARE_UPLOAD_IN_PROGRESS);
                break;

            case UPLOADED:
                controller.handler.removeCallbacks(controller.timeoutTask);
                // Restarts the timeout with 2 minutes for the accessory to verify.
                controller.handler.postDelayed(controller.timeoutTask, VALIDATION_TIMEOUT_MS);

                controller.setState(FirmwareUpdateState.FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION);
                break;

            case FINISHED:
                // The running flag is cleared only here; a failure leaves it set.
                FirmwareUpdateController.clearRunning();
                controller.setState(FirmwareUpdateState.FINISHED);
                break;

            case FAILED:
                // The pending timeout is not removed. If it fires later, it sees FAILED and posts
                // FAILED again.
                controller.setState(FirmwareUpdateState.FIRMWARE_UPLOAD_FAILED);
                break;

            default:
                break;
        }

    }

}
