/*
 * Once the time picker is shown, gives its negative button a click handler that cancels the
 * dialog, so that button also reaches the fragment's cancel listener.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;
import android.widget.Button;

final class TimePickerShowListener implements DialogInterface.OnShowListener {
    final TimePickerDialogFragment fragment;

    TimePickerShowListener(final TimePickerDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        final Button negativeButton = fragment.timePickerDialog.getButton(DialogInterface
                .BUTTON_NEGATIVE);

        // getButton returns null when the dialog has no negative button; in that case, nothing is
        // changed.
        if (negativeButton != null) {
            negativeButton.setOnClickListener(new CancelButtonClickListener(this));
        }
    }
}
