/*
 * Forwards update-progress broadcasts to the progress dialog it was built for. Each broadcast
 * carries an update state and a percentage.
 */
package com.velnenor.hostapp.bsp60.firmware.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateState;

/**
 * Receives broadcast with update progress and updates the GUI
 */
final class ProgressReceiver extends BroadcastReceiver {
    final FirmwareUpdateProgressDialog dialog;

    ProgressReceiver(final FirmwareUpdateProgressDialog dlg) {
        super();
        dialog = dlg;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        // The action check repeats the registration filter, so an intent with any other action is
        // ignored.
        if ("action_update_progress".equals(action)) {
            // A missing percentage reads as 0, and a missing state reads as null; updateProgress
            // then dismisses the dialog.
            dialog.updateProgress(
                    (FirmwareUpdateState) intent.getSerializableExtra("extra_fota_state"),
                    intent.getIntExtra("extra_fota_progress", 0));
        }
    }
}
