/*
 * Receives the chosen repeat days as a bit set, with one bit per day.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

public interface RepeatDaysListener {
    void onRepeatDaysSelected(int repeatDaysData);
}
