/*
 * Reacts to messages from the accessory during a firmware upload on behalf of a FirmwareUploader.
 * Session messages carry a FOTA status that moves the uploader to FINISHED or FAILED, and each is
 * recorded as an OTA metric. Display messages pick the firmware slot and then either start a
 * FirmwareUploadTask or, if one is still running or pending, fail the upload and cancel that task.
 * All state is shared through the uploader's fields: state, uploadTask, accessory and
 * firmwareSource.
 */
package com.velnenor.hostapp.bsp60.firmware;

import android.os.AsyncTask;

import com.velnenor.logging.Logger;
import com.velnenor.metrics.MetricsLogger;
import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.ProgressInfo;
import com.velnenor.hostapp.bsp60.charging.StatusMessage;

/**
 * Implements {@link MessageListener} to subscribe on messages sent by the accessory.
 *
 * Messages containing <code>Session</code> and <code>Display</code> data are processed when
 * received upon which proper action associated with the messages is taking place.
 * Unknown statuses received are logged as errors.
 */
final class AccessoryResponseListener implements MessageListener {

    final FirmwareUploader updater;

    AccessoryResponseListener(FirmwareUploader updater) {
        this.updater = updater;
    }

    /**
     * Handles the message.
     *
     * @param data The message received from the accessory.
     */
    @Override
    public final void onMessage(AccessoryMessage data) {
        if (data.hasSession()) {
            StatusMessage session = data.session;

            switch (session.status) {
                case STATUS_FOTA_DONE:
                    // Done is accepted only after the upload task has reported UPLOADED; a done
                    // status while chunks are still pending counts as a failure.
                    if(updater.state != UploadState.UPLOADED){
                        updater.setState(UploadState.FAILED);
                        Logger.logError(FirmwareUploader.LOG_TAG, "Accessory thinks upload is " +
                                "finished, but we still have data to send. Failing" +
                                " upload...");
                    } else {
                        updater.setState(UploadState.FINISHED);
                    }

                    break;
                case STATUS_BAD_FLASH:
                case STATUS_INVALID_CRC:
                case STATUS_BATTERY_LOW:
                case STATUS_NOT_AVAILABLE:
                    // Each of these error statuses sends an offset of -1 three times and then
                    // fails the upload.
                    updater.sendOffset(-1);
                    updater.sendOffset(-1);
                    updater.sendOffset(-1);
                    updater.setState(UploadState.FAILED);
                    break;
                // Other statuses change no state but still reach the metric below, where the map
                // lookup yields null.
                default:
                    Logger.logError(FirmwareUploader.LOG_TAG, "Unknown Fota status received!");
                    break;
            }

            //logs for metric
            String productId = updater.accessory.getProductId();
            String model = updater.accessory.getSoftwareVersion();
            MetricsLogger
                    .logOtaEvent(productId,
                            model,
                            updater.accessory.getBluetoothAddress(),
                            model,
                            FirmwareUploader.otaErrorMap.get(session.status));
        } else if (data.hasDisplay()) {
            ProgressInfo display = data.display;

            FirmwareImageReader embeddedFirmware = updater.firmwareSource.getFirmware();
            // A count of 0 selects the first slot; any other count, such as 1, selects the second.
            embeddedFirmware.slot = display.count == 0
                    ? FirmwareSlot.FIRST_SLOT
                    : FirmwareSlot.SECOND_SLOT;

            // A display message that arrives while a task is still running or pending fails the
            // upload and cancels that task with interruption, instead of starting another one.
            if(updater.isTaskRunning()) {
                updater.setState(UploadState.FAILED);
                if (updater.uploadTask != null && !updater.uploadTask.isCancelled()) {
                    updater.uploadTask.cancel(true);
                    updater.uploadTask = null;
                }
            } else {
                // Runs on the thread pool executor so the upload does not queue behind other
                // AsyncTasks on the default serial executor; the task clears uploadTask again in
                // onPostExecute.
                updater.uploadTask = new FirmwareUploadTask(updater, updater.accessory);
                updater.uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, embeddedFirmware);
            }
        }
    }
}
