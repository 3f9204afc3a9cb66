package com.velnenor.hostapp.bsp60.firmware;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;

/**
 * Implements a {@link ConnectionStateListener} to track the connection to the accessory.
 * And sets the state of the uploader to {@link UploadState#FAILED} upon disconnect
 * from accessory.
 */
final class AccessoryConnectionListener implements ConnectionStateListener {

    /**
     * Registered only from STARTED until a state other than UPLOADED. A disconnect during upload
     * or verification therefore marks the upload FAILED, and that state removes this listener.
     */
    final FirmwareUploader updater;

    AccessoryConnectionListener(FirmwareUploader updater) {
        this.updater = updater;
    }

    /**
     * Handles connected event.
     * @param accessory The accessory that was connected to the phone.
     */
    @Override
    public final void onConnected(Accessory accessory) {
        // No action needed.
    }

    /**
     * Handles disconnected event.
     * @param accessory The accessory that was disconnected from the phone.
     */
    @Override
    public final void onDisconnected(Accessory accessory) {
        //Mark the update as failed.
        updater.setState(UploadState.FAILED);
    }
}
