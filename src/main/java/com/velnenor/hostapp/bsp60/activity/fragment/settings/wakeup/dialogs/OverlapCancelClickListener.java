/*
 * Handles the overlap warning's cancel button by dismissing the dialog without calling the overlap
 * listener.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;

final class OverlapCancelClickListener implements DialogInterface.OnClickListener {
    final OverlapWarningDialogFragment fragment;

    OverlapCancelClickListener(final OverlapWarningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        fragment.dismiss();
    }
}
