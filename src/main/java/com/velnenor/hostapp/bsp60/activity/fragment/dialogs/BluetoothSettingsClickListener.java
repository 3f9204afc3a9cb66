/*
 * Opens the system Bluetooth settings from ManualPairingDialog under that dialog's request code.
 * When the screen returns, the dialog's onActivityResult matches the code and dismisses itself.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class BluetoothSettingsClickListener implements View.OnClickListener {
    final ManualPairingDialog dialog;

    BluetoothSettingsClickListener(ManualPairingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Started from the fragment so its onActivityResult gets the result.
        dialog.startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS),
                ManualPairingDialog.BLUETOOTH_SETTINGS_REQUEST_CODE);
    }
}
