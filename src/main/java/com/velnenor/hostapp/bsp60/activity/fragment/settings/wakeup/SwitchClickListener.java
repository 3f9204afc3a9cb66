/*
 * Shows the fragment's warning dialog when a row switch is clicked while the accessory is
 * disconnected; when connected, AlarmSwitchListener handles the toggle instead.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {
    final WakeUpAlarmAdapter wakeUpAlarmAdapter;

    SwitchClickListener(WakeUpAlarmAdapter wakeUpAlarmAdapter) {
        this.wakeUpAlarmAdapter = wakeUpAlarmAdapter;
    }

    @Override
    public final void onClick(View view) {
        if (!wakeUpAlarmAdapter.fragment.accessoryManager.isConnected()) {
            wakeUpAlarmAdapter.fragment.showWarningDialog();
        }
    }
}
