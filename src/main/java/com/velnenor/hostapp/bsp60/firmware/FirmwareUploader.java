package com.velnenor.hostapp.bsp60.firmware;

import android.os.AsyncTask;

import com.velnenor.metrics.ota.OtaResult;
import com.velnenor.events.EventBus;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.charging.FotaStatus;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.UptimeMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads firmware to the connected accessory.
 *
 * The firmware uploader uploads the firmware from a class implementing {@link FirmwareProvider}.
 * The status of the upload is tracked by listeners subscribing for {@link UploadStateChange}
 * callbacks on the uploader's {@link EventBus}.
 * The uploader reports errors during update by the state {@link UploadState#FAILED}.
 */
public class FirmwareUploader {

    static final Class<FirmwareUploader> LOG_TAG = FirmwareUploader.class;

    /**
     * Maps the status reported by the accessory to its metrics result. A status missing from this
     * map gives null from get, and that null is passed on to the metrics log. The map is built
     * once and cannot be modified.
     */
    static final Map<FotaStatus, OtaResult> otaErrorMap;
    static {
        Map<FotaStatus, OtaResult> errorMap = new HashMap<FotaStatus, OtaResult>();
        errorMap.put(FotaStatus.STATUS_FOTA_DONE, OtaResult.OTA_DONE);
        errorMap.put(FotaStatus.STATUS_BAD_FLASH, OtaResult.OTA_BAD_FLASH);
        errorMap.put(FotaStatus.STATUS_INVALID_CRC, OtaResult.OTA_INVALID_CRC);
        errorMap.put(FotaStatus.STATUS_BATTERY_LOW, OtaResult.OTA_BATTERY_LOW);
        errorMap.put(FotaStatus.STATUS_NOT_AVAILABLE, OtaResult.OTA_NOT_AVAILABLE);

        otaErrorMap = Collections.unmodifiableMap(errorMap);
    }

    final FirmwareProvider firmwareSource;
    final Accessory accessory;
    final EventBus dispatcher;

    /**
     * An {@link AsyncTask} which uploads firmware chunks to the accessory in the background.
     */
    FirmwareUploadTask uploadTask;

    /**
     * The same listener instances are added on STARTED and removed on later states by
     * AccessoryListenerRegistrar.
     */
    final MessageListener accessoryListener = new AccessoryResponseListener(this);
    ConnectionStateListener connectionListener = new AccessoryConnectionListener(this);
    /**
     * Progress of the most recently acknowledged chunk. It is carried in every state event.
     */
    int progress;
    UploadState state = UploadState.IDLE;

    /**
     * Creates a firmware uploader using the specified firmware source.
     *
     * @param firmwareSource The provider of the firmware that the uploader will use to
     * update the firmware on the accessory.
     * @param accessory The accessory to upload firmware to.
     */
    public FirmwareUploader(FirmwareProvider firmwareSource, Accessory accessory) {
        this(firmwareSource, accessory, new EventBus());
    }

    /**
     * Private constructing for injectable parts.
     *
     * @param firmwareSource The provider of the slice data to be uploaded in an {@link AsyncTask}.
     * @param accessory The proxied accessory to perform the actual communication.
     * @param dispatcher Event bus dispatcher for callbacks of the firmware uploader.
     */
    private FirmwareUploader(FirmwareProvider firmwareSource, Accessory accessory, EventBus dispatcher) {
        this.firmwareSource = firmwareSource;
        this.accessory = accessory;
        this.dispatcher = dispatcher;
    }

    /**
     * Sends the given offset to the accessory.
     */
    void sendOffset(long offset) {
        // The offset travels in the uptime field of an UptimeMessage, wrapped as the timer of a
        // AccessoryMessage. Callers pass -1 on accessory errors and the slot size after the last chunk.
        UptimeMessage timerData = UptimeMessage.newBuilder().setUptime(offset).build();
        AccessoryMessage motionData = AccessoryMessage.newBuilder().setUptime(timerData).build();

        accessory.send(motionData);
    }

    /**
     * Posts an event even when the state is unchanged. The upload task relies on this to publish
     * progress by setting the current state again.
     */
    final void setState(UploadState newState) {
        this.state = newState;
        dispatcher.post(new UploadStateChange(this.state, progress));
    }

    /**
     * Checks of a task is currently running.
     * @return True when a task is uploading or is pending executed upload, else false.
     */
    public final boolean isTaskRunning() {
        // A task that exists and is not finished counts as running, including one still pending on
        // the executor. uploadTask is cleared in onPostExecute, so null also means idle.
        return uploadTask != null && uploadTask.getStatus() != AsyncTask.Status.FINISHED;
    }

}
