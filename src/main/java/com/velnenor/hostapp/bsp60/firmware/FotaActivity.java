/*
 * Shows the dialog that matches the state broadcast by FirmwareUpdateService. The receiver is
 * registered only while the activity is resumed. On each resume the activity asks the service to
 * replay its last message, so the right dialog shows again after the screen returns. At most one
 * dialog is kept: each new one dismisses the one shown before it.
 */
package com.velnenor.hostapp.bsp60.firmware;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.firmware.update.ChargeAccessoryDialog;
import com.velnenor.hostapp.bsp60.firmware.update.FirmwareUpdateProgressDialog;
import com.velnenor.hostapp.bsp60.firmware.update.NotConnectedDialog;
import com.velnenor.hostapp.bsp60.firmware.update.UpToDateDialog;
import com.velnenor.hostapp.bsp60.firmware.update.UpdateFailedDialog;
import com.velnenor.hostapp.bsp60.utils.IntentFilters;

public class FotaActivity extends Activity {

    static final Class logClass = FotaActivity.class;
    private BroadcastReceiver updateReceiver = new FotaActivityReceiver(this);

    DialogFragment currentDialog;

    /**
     * Shows the dialog that matches the action of a received update intent.
     */
    void handleIntent(Intent intent) {
        String action = intent.getAction();
        // Both a low and an unknown battery lead to the same charge dialog.
        if ("action_battery_low".equals(action) || "action_battery_unknown".equals(action)) {
            showFragment(ChargeAccessoryDialog.TAG, null);
        } else if ("action_not_connected".equals(action)) {
            showFragment(NotConnectedDialog.TAG, null);
        } else if ("action_update_progress".equals(action)) {
            // The progress dialog gets the broadcast's extras, which carry the state and progress,
            // as its arguments.
            showFragment(FirmwareUpdateProgressDialog.TAG, intent.getExtras());
        } else if ("action_upload_failed".equals(action)) {
            showFragment(UpdateFailedDialog.TAG, null);
        } else if ("action_update_complete".equals(action)) {
            showFragment(UpToDateDialog.TAG, null);
        }
    }

    final void showFragment(String tag, Bundle argument) {
        FragmentManager manager = getFragmentManager();
        // A dialog whose tag is already present is kept as it is, so repeated progress broadcasts
        // neither stack dialogs nor pass their newer arguments to it.
        if (manager.findFragmentByTag(tag) != null) {
            return;
        }

        DialogFragment dialog = null;
        if (ChargeAccessoryDialog.TAG.equals(tag)) {
            dialog = ChargeAccessoryDialog.newInstance();
        } else if (NotConnectedDialog.TAG.equals(tag)) {
            dialog = NotConnectedDialog.newInstance();
        } else if (UpdateFailedDialog.TAG.equals(tag)) {
            dialog = UpdateFailedDialog.newInstance();
        } else if (UpToDateDialog.TAG.equals(tag)) {
            dialog = UpToDateDialog.newInstance();
        } else if (FirmwareUpdateProgressDialog.TAG.equals(tag)) {
            dialog = FirmwareUpdateProgressDialog.newInstance();
        }

        if (argument != null) {
            dialog.setArguments(argument);
        }

        // The previous dialog is dismissed before the new one is shown, so only one update dialog
        // is visible at a time.
        if (currentDialog != null && currentDialog != dialog) {
            currentDialog.dismiss();
        }

        currentDialog = dialog;
        dialog.show(manager, tag);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progressbar);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Broadcasts sent while the activity is paused are missed; the replay request in onResume
        // makes up for them.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = IntentFilters.createFilter(new String[] {
                "action_manual_update_request",
                "action_battery_low",
                "action_battery_unknown",
                "action_not_connected",
                "action_update_progress",
                "action_upload_failed",
                "action_update_complete"});
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, filter);

        // The service answers with its last stored message, or with the current progress while an
        // update is marked as started.
        startService(new Intent(FotaActivity.this, FirmwareUpdateService.class)
                .setAction("action_report_last_message"));
    }
}
