/*
 * Cancels the time picker's dialog when its negative button is clicked, reaching that dialog
 * through the show listener that installed this handler.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.view.View;

final class CancelButtonClickListener implements View.OnClickListener {
    final TimePickerShowListener showListener;

    CancelButtonClickListener(final TimePickerShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public final void onClick(final View view) {
        showListener.fragment.timePickerDialog.cancel();
    }
}
