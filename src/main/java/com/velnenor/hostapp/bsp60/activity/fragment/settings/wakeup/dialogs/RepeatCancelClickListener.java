/*
 * Handles the repeat dialog's cancel button by dismissing it without calling the listener, so the
 * ticked days are never reported.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;

final class RepeatCancelClickListener implements DialogInterface.OnClickListener {
    final RepeatDaysDialogFragment fragment;

    RepeatCancelClickListener(final RepeatDaysDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        fragment.dismiss();
    }
}
