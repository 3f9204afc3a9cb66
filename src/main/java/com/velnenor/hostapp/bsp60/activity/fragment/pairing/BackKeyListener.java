/*
 * Reports a cancel result to the target fragment of ManualPairDialogFragment when Back is released
 * on the manual pairing dialog.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    final ManualPairDialogFragment dialog;

    BackKeyListener(ManualPairDialogFragment fragment) {
        this.dialog = fragment;
    }

    /** {@inheritDoc} */
    @Override
    public final boolean onKey(
            android.content.DialogInterface dialogInterface,
            int keyCode, KeyEvent event) {
        // Only the up event reports RESULT_CANCELED, so one press reports it once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Sends the request code that onCreateDialog copied from the arguments, with no Intent
            // data.
            dialog.getTargetFragment().onActivityResult(dialog.requestCode, Activity.RESULT_CANCELED, null);
        }
        // Returning false leaves the key unconsumed, so the dialog still applies its own Back
        // handling.
        return false;
    }

}
