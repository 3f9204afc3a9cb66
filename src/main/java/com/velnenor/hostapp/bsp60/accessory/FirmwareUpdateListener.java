package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.firmware.FailureReason;
import com.velnenor.hostapp.bsp60.firmware.FirmwareStatusCallback;

final class FirmwareUpdateListener implements FirmwareStatusCallback {

    final AccessoryConnection connection;

    FirmwareUpdateListener(AccessoryConnection connection) {
        this.connection = connection;
    }

    /**
     * The retry is deferred to RetryListener, which fires on the next power event.
     */
    private void retryWhenCharged() {
        connection.powerController.addListener(new RetryListener(this));
    }

    @Override
    public void onEvent(Object e) {
        // SKIPPED starts the session. Battery failures wait for the next power event and then
        // retry. Any other failure is only logged.
        FailureReason reason = (FailureReason) e;
        if (reason == FailureReason.SKIPPED) {
            connection.startSession();
        }
        else if (reason == FailureReason.FAILED_BATTERY_LOW) {
            retryWhenCharged();
        }
        else if (reason == FailureReason.FAILED_BATTERY_UNKNOWN) {
            retryWhenCharged();
        }
        else {
            Logger.logError(AccessoryConnection.TAG, "FOTA failed, doing nothing for now.");
        }
    }
}
