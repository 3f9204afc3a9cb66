package com.velnenor.hostapp.bsp60.firmware;

/**
 * Listener for firmware state changes.
 */
final class FirmwareStateListener
        implements FirmwareUpdateListener {

    final FirmwareUpdateService service;

    FirmwareStateListener(FirmwareUpdateService service) {
        this.service = service;
    }

    /**
     * Called when a FirmwareStateChange occurs.
     * While the firmware is being uploaded or verified the fota started preference is set and
     * the progress is sent. When the update finishes or fails the result is sent and the
     * update controller is stopped. In any other state the fota started preference is cleared
     * and the service is finished.
     * @param data the FirmwareStateChange.
     */
    @Override
    public final void onEvent(final Object data) {
        final FirmwareStateChange event = (FirmwareStateChange) data;
        // Both upload states set fota_started, so it stays true while data is sent or awaiting
        // verification. FINISHED and FIRMWARE_UPLOAD_FAILED leave the preference unchanged and
        // only stop the controller.
        switch (event.state) {
            case FIRMWARE_UPLOAD_IN_PROGRESS:
                service.preferences.putBoolean("fota_started", true);
                service.sendProgress(event.state, event.progress);
                break;

            case FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION:
                service.preferences.putBoolean("fota_started", true);
                service.sendProgress(event.state, event.progress);
                break;

            case FINISHED:
                service.sendAction("action_update_complete");
                service.updateController.stop();
                break;

            case FIRMWARE_UPLOAD_FAILED:
                service.sendAction("action_upload_failed");
                service.updateController.stop();
                break;

            case IDLE:
            default:
                // IDLE and any state not listed above clear the flag before finishing the service.
                service.preferences.putBoolean("fota_started", false);
                service.finishService();
                break;
        }
    }
}
