package com.velnenor.hostapp.bsp60.firmware;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;

/**
 * Listener used by the updater for receiving the {@link UpdateResult} of a
 * {@link Accessory#sendWithCallback} call.
 */
final class UploadResultCallback implements UpdateResultListener {

    final FirmwareUploader updater;

    UploadResultCallback(FirmwareUploader updater) {
        this.updater = updater;
    }

    /**
     * Handles the message response callback from trying to the upload
     *
     * @param updateResult The result of sending the request.
     */
    @Override
    public final void onEvent(Object updateResult) {
        // Only logs. A failed send leaves the updater state unchanged here.
        if (updateResult != UpdateResult.SUCCEEDED) {
            Logger.logError(FirmwareUploader.LOG_TAG, "Failed to send firmware upload request");
        }
    }
}
