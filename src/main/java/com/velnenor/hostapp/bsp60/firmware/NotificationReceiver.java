/*
 * Turns firmware update broadcasts into the service's status notification, always under
 * notification id 667. Each broadcast first makes the notification reopen FotaActivity with the
 * same action and extras. Progress states keep the service in the foreground with the
 * notification, while completion and failure leave the foreground and post a final notification
 * through UpdateNotification.
 */
package com.velnenor.hostapp.bsp60.firmware;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;

/**
 * Listens on the broadcasted intents from firmware updates and creates the update status
 * notifications.
 */
final class NotificationReceiver extends BroadcastReceiver {

    final UpdateNotification notification;

    NotificationReceiver(UpdateNotification notification) {
        this.notification = notification;
    }

    /**
     * Creates a notification for the user detailing the current status
     * of the firmware update.
     *
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Set click handler
        notification.intent = intent;
        Notification.Builder notificationBuilder = notification.builder;
        Service service = notification.service;

        Intent startIntent = new Intent(service, FotaActivity.class);
        if (notification.intent != null) {
            startIntent.setAction(notification.intent.getAction());
            Bundle extras = notification.intent.getExtras();
            if (extras != null) {
                startIntent.putExtras(extras);
            }
        }
        // These flags bring an existing FotaActivity to the front and reuse it instead of stacking
        // a new copy.
        startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a tap delivers the extras of
        // the latest broadcast rather than stale ones.
        PendingIntent pending = PendingIntent.getActivity(service, 0, startIntent,
                PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pending);
        notificationBuilder.setAutoCancel(true);

        if ("action_update_progress".equals(action)) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                FirmwareUpdateState stateCode = (FirmwareUpdateState) extras
                        .getSerializable("extra_fota_state");
                int progress = extras.getInt("extra_fota_progress", 0);

                if (stateCode == FirmwareUpdateState.FIRMWARE_UPLOAD_IN_PROGRESS) {
                    notificationBuilder.setContentText(notification
                            .getString(R.string.firmware_update_notification_update));
                    // A determinate bar out of 100; a progress extra of 42 shows it 42 percent
                    // full, and a missing extra shows 0.
                    notificationBuilder.setProgress(100, progress, false);
                } else if (stateCode == FirmwareUpdateState.FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION) {
                    notificationBuilder.setContentText(notification
                            .getString(R.string.firmware_update_notification_verify));
                    // Verification has no measurable progress, so the bar is indeterminate.
                    notificationBuilder.setProgress(0, 0, true);
                }
                // While the update runs, tapping the notification leaves it in place.
                notificationBuilder.setAutoCancel(false);
            }
        } else if ("action_update_complete".equals(action)) {
            notificationBuilder.setProgress(0, 0, false);
            notificationBuilder.setContentText(notification
                    .getString(R.string.firmware_update_notification_done));
            // showNotification leaves the foreground but keeps the notification and then reposts
            // it; returning skips startForeground so the service does not re-enter the foreground.
            notification.showNotification();
            return;
        } else if ("action_upload_failed".equals(action)) {
            notificationBuilder.setContentText(notification
                    .getString(R.string.firmware_update_notification_fail));
            notificationBuilder.setProgress(0, 0, false);
            notification.showNotification();
            return;
        }
        // Progress broadcasts and any unrecognised action reach this call, which enters the
        // foreground with id 667, the same id that showNotification and cancelNotification use.
        service.startForeground(667,
                notificationBuilder.build());
    }
}
