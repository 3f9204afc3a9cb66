/*
 * When OK is pressed, packs the ticked days into an int and reports it; without a listener,
 * nothing is computed.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;

import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.RepeatDay;

final class RepeatOkClickListener implements DialogInterface.OnClickListener {
    final RepeatDaysDialogFragment fragment;

    RepeatOkClickListener(final RepeatDaysDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        if (fragment.listener != null) {
            // One bit per selected day, bit 0 for day number 1
            int repeatDays = 0;
            // Selections come straight from the days array as edited by the choice listener.
            for (final RepeatDay day : fragment.days) {
                if (day.selected) {
                    // With day numbers 1 and 3 ticked, the result is 0b101 = 5; with no days
                    // ticked, it is 0.
                    repeatDays |= 1 << (day.dayNumber - 1);
                }
            }
            fragment.listener.onRepeatDaysSelected(repeatDays);
        }
    }
}
