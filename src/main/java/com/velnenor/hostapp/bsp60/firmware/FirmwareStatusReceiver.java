/*
 * Turns one local broadcast from the firmware update service into a FailureReason posted on the
 * tracker's event bus. The receiver unregisters itself before handling, so only the first
 * broadcast after each registration is acted on.
 */
package com.velnenor.hostapp.bsp60.firmware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.velnenor.logging.Logger;

/**
 * BroadcastReceiver to manage the firmware update status.
 */
final class FirmwareStatusReceiver extends BroadcastReceiver {

    final FirmwareStatusTracker tracker;

    FirmwareStatusReceiver(FirmwareStatusTracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Called when the BroadcastReceiver receives an action intent.
     * The intent action is what decides what action to be taken.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Unregistering first means later broadcasts are ignored until the receiver is registered
        // again.
        LocalBroadcastManager.getInstance(tracker.context).unregisterReceiver(tracker.receiver);

        final String action = intent.getAction();
        if ("action_automatic_fota_skipped".equals(action)) {
            tracker.dispatcher.post(FailureReason.SKIPPED);
        } else if ("action_upload_failed".equals(action)) {
            tracker.dispatcher.post(FailureReason.FAILED_BACKUP_OR_UPLOAD);
        } else if ("action_battery_low".equals(action)) {
            tracker.dispatcher.post(FailureReason.FAILED_BATTERY_LOW);
        } else if ("action_battery_unknown".equals(action)) {
            tracker.dispatcher.post(FailureReason.FAILED_BATTERY_UNKNOWN);
        } else {
            // Unknown actions, including a null action, are only logged and post nothing.
            Logger.logErrorFormatted(FirmwareStatusTracker.LOG_TAG, "Unexpected intent: %s",
                    action);
        }

        // Runs after every action, including an unexpected one that posted nothing.
        tracker.dispatcher.clear();
    }
}
