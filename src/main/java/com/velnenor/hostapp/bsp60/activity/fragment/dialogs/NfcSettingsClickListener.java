/*
 * Opens the system NFC settings from NfcPairingDialog under that dialog's request code, so the
 * result goes to its onActivityResult, which switches between the enabled and disabled layouts.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

final class NfcSettingsClickListener implements View.OnClickListener {
    final NfcPairingDialog dialog;

    NfcSettingsClickListener(NfcPairingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Under this code the dialog refreshes its instructions on return.
        dialog.startActivityForResult(new Intent(Settings.ACTION_NFC_SETTINGS),
                NfcPairingDialog.NFC_SETTINGS_REQUEST_CODE);
    }
}
