/*
 * Applies an alarm's on/off change when its row switch is toggled. It acts only if the new state
 * differs from alarm.enabled and the accessory is connected. The switch keeps the new state if
 * fragment.applyAlarm succeeds and is set back if it fails.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.widget.CompoundButton;

final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final WakeUpAlarmAdapter wakeUpAlarmAdapter;
    final WakeUpAlarm alarm;
    final ViewHolder holder;

    AlarmSwitchListener(WakeUpAlarmAdapter wakeUpAlarmAdapter, WakeUpAlarm alarm, ViewHolder viewHolder) {
        this.wakeUpAlarmAdapter = wakeUpAlarmAdapter;
        this.alarm = alarm;
        this.holder = viewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (alarm.enabled != isChecked && wakeUpAlarmAdapter.fragment.accessoryManager.isConnected()) {
            CompoundButton switchWidget;
            boolean checked;
            if (wakeUpAlarmAdapter.fragment.applyAlarm(alarm, isChecked)) {
                switchWidget = holder.switchView;
                checked = isChecked;
            } else {
                switchWidget = holder.switchView;
                checked = !isChecked;
            }
            switchWidget.setChecked(checked);
        }
    }
}
