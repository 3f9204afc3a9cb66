/*
 * Dialog button handler that dismisses the NotConnectedDialogFragment it was built with, whichever
 * button was pressed.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final NotConnectedDialogFragment fragment;

    DismissClickListener(final NotConnectedDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        fragment.dismiss();
    }
}
