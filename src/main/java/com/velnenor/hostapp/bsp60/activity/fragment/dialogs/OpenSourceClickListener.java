/*
 * Positive-button handler for OpenSourceDialog; it dismisses the dialog whatever button code or
 * interface it receives.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.content.DialogInterface;

final class OpenSourceClickListener implements DialogInterface.OnClickListener {
    final OpenSourceDialog dialog;

    OpenSourceClickListener(OpenSourceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface aDialogInterface, int whichButton) {
        dialog.dismiss();
    }
}
