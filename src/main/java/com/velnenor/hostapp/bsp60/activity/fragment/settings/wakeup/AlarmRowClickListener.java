/*
 * Handles taps on a row while the adapter is in selection mode. Each tap flips the row's checked
 * state in the fragment's list view, mirrors it on the row checkbox and in the adapter's selected
 * alarms, then refreshes the action mode.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.view.View;

final class AlarmRowClickListener implements View.OnClickListener {
    final int position;
    final ViewHolder holder;
    final WakeUpAlarm alarm;
    final WakeUpAlarmAdapter wakeUpAlarmAdapter;

    AlarmRowClickListener(WakeUpAlarmAdapter wakeUpAlarmAdapter, int position,
            ViewHolder viewHolder, WakeUpAlarm alarm) {
        this.wakeUpAlarmAdapter = wakeUpAlarmAdapter;
        this.position = position;
        this.holder = viewHolder;
        this.alarm = alarm;
    }

    @Override
    public final void onClick(View view) {
        boolean checked;
        // The list view holds the current state, so the new state is its inverse: an unchecked row
        // becomes checked and a checked row becomes unchecked.
        if (!wakeUpAlarmAdapter.fragment.listView.isItemChecked(position)) {
            checked = true;
        } else {
            checked = false;
        }
        wakeUpAlarmAdapter.fragment.listView.setItemChecked(position, checked);
        holder.checkBox.setChecked(checked);
        if (checked) {
            wakeUpAlarmAdapter.selectAlarm(alarm);
        } else {
            wakeUpAlarmAdapter.deselectAlarm(alarm);
        }
        // invalidate makes the action mode prepare its menu again; this is skipped when no action
        // mode is active.
        if (wakeUpAlarmAdapter.fragment.actionMode != null) {
            wakeUpAlarmAdapter.fragment.actionMode.invalidate();
        }
    }
}
