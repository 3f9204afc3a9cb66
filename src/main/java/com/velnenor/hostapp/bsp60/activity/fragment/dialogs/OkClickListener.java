/*
 * Positive-button handler for ManualPairingDialog; it dismisses the dialog whatever button code or
 * interface it receives.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.content.DialogInterface;

final class OkClickListener implements DialogInterface.OnClickListener {
    final ManualPairingDialog dialog;

    OkClickListener (ManualPairingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface aDialogInterface, int whichButton) {
        dialog.dismiss();
    }
}
