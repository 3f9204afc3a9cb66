/*
 * Receives the enabled alarm and the disabled-alarm array that the overlap warning was created
 * with, after the user confirms.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;

public interface OverlapListener {
    void onOverlapConfirmed(WakeUpAlarm enabledAlarm, WakeUpAlarm[] disabledAlarms);
}
