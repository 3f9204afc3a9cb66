/*
 * Holds the widgets of one alarm row. newView looks them up once and stores the holder as the row
 * view's tag, so bindView can rebind recycled rows without searching the layout again.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

public final class ViewHolder {
    public View headerView;
    public TextView titleView;
    public TextView summaryView;
    public CompoundButton switchView;
    public CheckBox checkBox;
    final WakeUpAlarmAdapter wakeUpAlarmAdapter;

    public ViewHolder(WakeUpAlarmAdapter wakeUpAlarmAdapter) {
        this.wakeUpAlarmAdapter = wakeUpAlarmAdapter;
    }
}
