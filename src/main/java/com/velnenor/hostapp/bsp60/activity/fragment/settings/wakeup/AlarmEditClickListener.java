/*
 * Opens the edit screen for one alarm when its row header is tapped. If the accessory is
 * connected, the host activity, cast to WakeUpActivity, shows a SetAlarmFragment built for this
 * alarm. Otherwise the fragment's warning dialog is shown instead.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.view.View;

import com.velnenor.hostapp.bsp60.activity.WakeUpActivity;

final class AlarmEditClickListener implements View.OnClickListener {
    final WakeUpAlarm alarm;
    final WakeUpAlarmAdapter wakeUpAlarmAdapter;

    AlarmEditClickListener(WakeUpAlarmAdapter wakeUpAlarmAdapter, WakeUpAlarm alarm) {
        this.wakeUpAlarmAdapter = wakeUpAlarmAdapter;
        this.alarm = alarm;
    }

    @Override
    public final void onClick(View view) {
        if (wakeUpAlarmAdapter.fragment.accessoryManager.isConnected()) {
            ((WakeUpActivity) wakeUpAlarmAdapter.fragment.getActivity())
                    .showFragment(SetAlarmFragment.newInstanceWithAlarm(alarm));
        } else {
            wakeUpAlarmAdapter.fragment.showWarningDialog();
        }
    }
}
