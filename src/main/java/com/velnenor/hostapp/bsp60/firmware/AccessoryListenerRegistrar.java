package com.velnenor.hostapp.bsp60.firmware;

/**
 * Registers the uploader's {@link MessageListener} and {@link ConnectionStateListener} with the
 * {@link Accessory} upon started upload and deregisters the listeners upon
 * {@link UploadState#IDLE}, {@link UploadState#FINISHED} and {@link UploadState#FAILED}.
 */
final class AccessoryListenerRegistrar implements UploadStateCallback {

    final FirmwareUploader updater;

    AccessoryListenerRegistrar(FirmwareUploader updater) {
        this.updater = updater;
    }

    /**
     * Registers/Deregisters the listener with the accessory depending on the state provided
     * by the {@link UploadStateChange} event.
     * @param data the state change event on the uploader.
     */
    @Override
    public final void onEvent(Object data) {
        final UploadStateChange event = (UploadStateChange) data;
        // Listeners stay registered through UPLOADED, so the DONE status and disconnects during
        // verification are still seen. IDLE, FINISHED and FAILED all remove them.
        switch (event.state) {
            case STARTED:
                updater.accessory.addMessageListener(updater.accessoryListener);
                updater.accessory.addStateListener(updater.connectionListener);
                break;
            case UPLOADED:
                // Pass on...
                break;
            default:
                updater.accessory.removeStateListener(updater.connectionListener);
                updater.accessory.removeMessageListener(updater.accessoryListener);
                break;
        }
    }
}
