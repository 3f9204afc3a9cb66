/*
 * Opens the system Bluetooth settings screen from the manual pairing dialog, tagged with
 * B_SETTINGS_REQ_CODE so the dialog's onActivityResult recognizes the return.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.content.Intent;
import android.view.View;

final class BluetoothSettingsClickListener implements View.OnClickListener {

    final ManualPairDialogFragment dialog;

    BluetoothSettingsClickListener(ManualPairDialogFragment fragment) {
        this.dialog = fragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View view) {
        Intent settingsIntent = new Intent("android.settings.BLUETOOTH_SETTINGS");
        dialog.startActivityForResult(settingsIntent, ManualPairDialogFragment.B_SETTINGS_REQ_CODE);
    }

}
