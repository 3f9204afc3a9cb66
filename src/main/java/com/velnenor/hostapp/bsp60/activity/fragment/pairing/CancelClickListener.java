/*
 * Handles the dialog's negative button by reporting RESULT_CANCELED, with no data, to the dialog's
 * target fragment under its stored request code.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.app.Activity;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final ManualPairDialogFragment dialog;

    CancelClickListener(ManualPairDialogFragment fragment) {
        this.dialog = fragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialog.getTargetFragment().onActivityResult(dialog.requestCode, Activity.RESULT_CANCELED,
                null);
    }

}
