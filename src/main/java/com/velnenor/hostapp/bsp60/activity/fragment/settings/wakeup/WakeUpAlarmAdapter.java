package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.content.Context;
import android.database.Cursor;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;

import java.util.ArrayList;

/**
 * Row adapter for wake-up alarms. Each row shows an on/off switch normally, or a checkbox while
 * selectionMode is set.
 */
final class WakeUpAlarmAdapter extends SimpleCursorAdapter {
    boolean selectionMode;
    final SmartWakeUpFragment fragment;
    /**
     * bindView builds a new WakeUpAlarm on every bind, so contains and remove match entries
     * through WakeUpAlarm.equals.
     */
    ArrayList selectedAlarms = new ArrayList();
    private int idColumn;
    private int alarmIndexColumn;
    private int hourColumn;
    private int minuteColumn;
    private int repeatColumn;
    private int enabledColumn;
    private int deviceIdColumn;

    WakeUpAlarmAdapter(final SmartWakeUpFragment paramSmartWakeUpFragment,
            Context paramContext, String[] paramArrayOfString) {
        // The cursor starts as null and the view-id array is null because bindView fills every row
        // view by hand.
        super(paramContext, R.layout.pref_smart_wake_up_switch, null, paramArrayOfString, null,
                FLAG_REGISTER_CONTENT_OBSERVER);
        fragment = paramSmartWakeUpFragment;
    }

    /**
     * A null cursor keeps the previous indices. Before the first non-null cursor they are all 0,
     * and a missing column gives -1.
     */
    private void cacheColumnIndices(Cursor paramCursor) {
        if (paramCursor != null) {
            idColumn = paramCursor.getColumnIndex("_id");
            alarmIndexColumn = paramCursor.getColumnIndex("alarm_index");
            hourColumn = paramCursor.getColumnIndex("hour");
            minuteColumn = paramCursor.getColumnIndex("minute");
            repeatColumn = paramCursor.getColumnIndex("repeat");
            enabledColumn = paramCursor.getColumnIndex("enabled");
            deviceIdColumn = paramCursor.getColumnIndex("device_id");
        }
    }

    void deselectAlarm(WakeUpAlarm paramWakeUpAlarm) {
        selectedAlarms.remove(paramWakeUpAlarm);
    }

    final WakeUpAlarm createAlarmFromCursor(Cursor paramCursor) {
        // Any enabled value above 0 counts as enabled. Argument order: alarm index, id, enabled,
        // hour, minute, repeat, device id.
        return new WakeUpAlarm(paramCursor.getInt(alarmIndexColumn), paramCursor.getInt(idColumn),
                paramCursor.getInt(enabledColumn) > 0, paramCursor.getInt(hourColumn),
                paramCursor.getInt(minuteColumn), paramCursor.getInt(repeatColumn),
                paramCursor.getInt(deviceIdColumn));
    }

    /**
     * bindView may select the same alarm on every rebind, so this check keeps the list free of
     * duplicates.
     */
    final void selectAlarm(WakeUpAlarm paramWakeUpAlarm) {
        if (!selectedAlarms.contains(paramWakeUpAlarm)) {
            selectedAlarms.add(paramWakeUpAlarm);
        }
    }

    @Override
    public final void bindView(View paramView, Context paramContext, Cursor paramCursor) {
        ViewHolder viewHolder = (ViewHolder) paramView.getTag();
        int position = paramCursor.getPosition();
        final WakeUpAlarm alarm = createAlarmFromCursor(paramCursor);
        viewHolder.titleView.setText(fragment.alarmHelper.getTimeText(alarm));
        SpannableStringBuilder localSpannableStringBuilder = fragment.alarmHelper
                .getRepeatText(alarm, false);
        if (localSpannableStringBuilder.length() > 0) {
            viewHolder.summaryView.setVisibility(View.VISIBLE);
            viewHolder.summaryView.setText(localSpannableStringBuilder);
        } else {
            viewHolder.summaryView.setVisibility(View.GONE);
        }
        boolean isDeviceConnected = fragment.accessoryManager.isConnected();
        viewHolder.switchView.setEnabled(isDeviceConnected);
        CompoundButton compoundButton = viewHolder.switchView;
        // Tint the switch with the "disconnected" colors while no device is connected
        if (!isDeviceConnected && compoundButton instanceof SwitchCompat) {
            SwitchCompat localSwitchCompat = (SwitchCompat) compoundButton;
            Drawable thumbDrawable = localSwitchCompat.getThumbDrawable();
            if (thumbDrawable != null) {
                thumbDrawable.setColorFilter(paramContext.getResources().getColor(
                        R.color.base_switch_disconnect_thumb_color), PorterDuff.Mode.SRC_ATOP);
                localSwitchCompat.setThumbDrawable(thumbDrawable);
            }
            Drawable trackDrawable = localSwitchCompat.getTrackDrawable();
            if (trackDrawable != null) {
                trackDrawable.setColorFilter(paramContext.getResources().getColor(
                        R.color.base_switch_disconnect_track_color), PorterDuff.Mode.SRC_ATOP);
                localSwitchCompat.setTrackDrawable(trackDrawable);
            }
        } else if (compoundButton instanceof SwitchCompat) {
            // Connected: the tint an earlier bind set while disconnected is cleared.
            SwitchCompat localSwitchCompat = (SwitchCompat) compoundButton;
            if (localSwitchCompat.getThumbDrawable() != null) {
                localSwitchCompat.getThumbDrawable().clearColorFilter();
            }
            if (localSwitchCompat.getTrackDrawable() != null) {
                localSwitchCompat.getTrackDrawable().clearColorFilter();
            }
        }
        // Listeners are cleared before setChecked below. On a recycled row, the old listener would
        // otherwise apply the change to the alarm that was bound before.
        viewHolder.switchView.setOnCheckedChangeListener(null);
        viewHolder.headerView.setOnClickListener(null);
        viewHolder.headerView.setOnLongClickListener(null);
        viewHolder.switchView.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        viewHolder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        if (!selectionMode) {
            viewHolder.switchView.setChecked(alarm.enabled);
            viewHolder.switchView.setOnCheckedChangeListener(new AlarmSwitchListener(
                    this, alarm, viewHolder));
            viewHolder.switchView.setOnClickListener(new SwitchClickListener(this));
            viewHolder.headerView.setOnClickListener(new AlarmEditClickListener(this, alarm));
            viewHolder.headerView.setOnLongClickListener(new AlarmLongClickListener(this, position, alarm));
            return;
        }
        // The list view's checked state decides the checkbox, and selectedAlarms is synced to it
        // so rebound rows stay consistent.
        boolean itemChecked = fragment.listView.isItemChecked(position);
        viewHolder.checkBox.setChecked(itemChecked);
        if (itemChecked) {
            selectAlarm(alarm);
        } else {
            deselectAlarm(alarm);
        }
        viewHolder.headerView.setOnClickListener(new AlarmRowClickListener(this, position, viewHolder, alarm));
    }

    @Override
    public final void changeCursor(Cursor paramCursor) {
        // Indices are refreshed before super, because super notifies the list and its bindView
        // calls read them.
        cacheColumnIndices(paramCursor);
        super.changeCursor(paramCursor);
    }

    @Override
    public final long getItemId(int paramInt) {
        // Returns 0 while no cursor is set, otherwise the _id column at that position.
        long l = 0L;
        Cursor cursor = getCursor();
        if (cursor != null) {
            cursor.moveToPosition(paramInt);
            l = cursor.getLong(idColumn);
        }
        return l;
    }

    @Override
    public final View newView(Context paramContext, Cursor paramCursor, ViewGroup paramViewGroup) {
        // The ViewHolder caches the child views as the row's tag, so bindView skips findViewById.
        View view = View.inflate(paramContext, R.layout.pref_smart_wake_up_switch, null);
        ViewHolder localViewHolder = new ViewHolder(this);
        localViewHolder.headerView = view.findViewById(R.id.header_setting);
        localViewHolder.titleView = ((TextView) view.findViewById(android.R.id.title));
        localViewHolder.summaryView = ((TextView) view.findViewById(android.R.id.summary));
        localViewHolder.switchView = ((CompoundButton) view.findViewById(R.id.switchWidget));
        localViewHolder.checkBox = ((CheckBox) view.findViewById(R.id.checkboxWidget));
        view.setTag(localViewHolder);
        return view;
    }

    @Override
    public final Cursor swapCursor(Cursor paramCursor) {
        // Same reason as changeCursor: indices must match the new cursor before rows rebind.
        cacheColumnIndices(paramCursor);
        return super.swapCursor(paramCursor);
    }
}
