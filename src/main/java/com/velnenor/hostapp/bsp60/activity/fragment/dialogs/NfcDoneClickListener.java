/*
 * Positive-button handler for NfcPairingDialog; it dismisses the dialog whatever button code or
 * interface it receives.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.content.DialogInterface;

final class NfcDoneClickListener implements DialogInterface.OnClickListener {
    final NfcPairingDialog dialog;

    NfcDoneClickListener (NfcPairingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface aDialogInterface, int whichButton) {
        dialog.dismiss();
    }
}
