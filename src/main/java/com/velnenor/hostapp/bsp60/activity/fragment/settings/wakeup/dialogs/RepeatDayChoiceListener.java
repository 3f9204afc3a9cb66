/*
 * Copies each tick in the repeat-days list into the fragment's day array at the clicked item's
 * position, so the OK handler reads the current selections.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;

final class RepeatDayChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final RepeatDaysDialogFragment fragment;

    RepeatDayChoiceListener(final RepeatDaysDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialog,
                              final int which,
                              final boolean isChecked) {
        fragment.days[which].selected = isChecked;
    }
}
