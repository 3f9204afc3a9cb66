package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.view.View;

final class AlarmLongClickListener implements View.OnLongClickListener {
    final int position;
    final WakeUpAlarm alarm;
    final WakeUpAlarmAdapter wakeUpAlarmAdapter;

    AlarmLongClickListener(WakeUpAlarmAdapter wakeUpAlarmAdapter, int position, WakeUpAlarm alarm) {
        this.wakeUpAlarmAdapter = wakeUpAlarmAdapter;
        this.position = position;
        this.alarm = alarm;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Returns false when disconnected so the long press is not consumed. selectionMode is set
        // before startActionMode so rebinding rows shows checkboxes.
        if (wakeUpAlarmAdapter.fragment.accessoryManager.isConnected()) {
            wakeUpAlarmAdapter.selectionMode = true;
            wakeUpAlarmAdapter.fragment.listView.setItemChecked(position, true);
            wakeUpAlarmAdapter.selectAlarm(alarm);
            wakeUpAlarmAdapter.fragment.startActionMode();
            return true;
        }
        return false;
    }
}
