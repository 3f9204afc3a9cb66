/*
 * On OK, dismisses the warning and then passes the fragment's enabled alarm and disabled alarms to
 * the listener.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;

final class OverlapOkClickListener implements DialogInterface.OnClickListener {
    final OverlapWarningDialogFragment fragment;

    OverlapOkClickListener(final OverlapWarningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        fragment.dismiss();
        // With no listener set, the click only closes the dialog.
        if (fragment.listener != null) {
            fragment.listener.onOverlapConfirmed(fragment.enabledAlarm, fragment.disabledAlarms);
        }
    }
}
