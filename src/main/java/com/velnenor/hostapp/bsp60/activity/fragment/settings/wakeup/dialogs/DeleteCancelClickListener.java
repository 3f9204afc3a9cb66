/*
 * Handles the delete dialog's negative button by dismissing the fragment, without deleting
 * anything or calling the delete listener.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;

final class DeleteCancelClickListener implements DialogInterface.OnClickListener {
    final DeleteAlarmDialogFragment fragment;

    DeleteCancelClickListener(final DeleteAlarmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.dismiss();
    }
}
