/*
 * Binds alarm rows from a cursor into the smart wake-up list and tracks which alarms are selected.
 * Column indexes are cached whenever changeCursor or swapCursor supplies a new cursor, and
 * bindView turns each cursor row into a WakeUpAlarm. Normal rows show a switch plus listeners for
 * toggling, editing and long-press selection. When selectionMode is true, rows show a checkbox
 * instead, and selectedAlarms follows the fragment's list view checked state. Switches are
 * disabled and tinted while the accessory is disconnected.
 */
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

final class WakeUpAlarmAdapter extends SimpleCursorAdapter {
    /**
     * Chooses the row layout in bindView: true shows checkboxes, false shows switches.
     * AlarmLongClickListener sets it to true.
     */
    boolean selectionMode;
    final SmartWakeUpFragment fragment;
    /**
     * Raw list of selected alarms; selectAlarm avoids adding an alarm the list already contains.
     */
    ArrayList selectedAlarms = new ArrayList();
    /**
     * Index of the column in the current cursor, or -1 when the column is absent, as
     * Cursor.getColumnIndex returns.
     */
    private int idColumn;
    private int alarmIndexColumn;
    private int hourColumn;
    private int minuteColumn;
    private int repeatColumn;
    private int enabledColumn;
    private int deviceIdColumn;

    WakeUpAlarmAdapter(final SmartWakeUpFragment fragment,
            Context context, String[] columns) {
        super(context, R.layout.pref_smart_wake_up_switch, null, columns, null,
                FLAG_REGISTER_CONTENT_OBSERVER);
        this.fragment = fragment;
    }

    /**
     * A null cursor leaves the previously cached indexes in place.
     */
    private void cacheColumnIndices(Cursor cursor) {
        if (cursor != null) {
            idColumn = cursor.getColumnIndex("_id");
            alarmIndexColumn = cursor.getColumnIndex("alarm_index");
            hourColumn = cursor.getColumnIndex("hour");
            minuteColumn = cursor.getColumnIndex("minute");
            repeatColumn = cursor.getColumnIndex("repeat");
            enabledColumn = cursor.getColumnIndex("enabled");
            deviceIdColumn = cursor.getColumnIndex("device_id");
        }
    }

    /**
     * Removes the first equal entry and does nothing if the alarm is not in the list.
     */
    void deselectAlarm(WakeUpAlarm alarm) {
        selectedAlarms.remove(alarm);
    }

    /**
     * Reads the row the cursor is positioned on, using the cached indexes, so the cursor must have
     * come through changeCursor or swapCursor first. Any enabled value above 0 counts as true.
     */
    final WakeUpAlarm createAlarmFromCursor(Cursor cursor) {
        return new WakeUpAlarm(cursor.getInt(alarmIndexColumn), cursor.getInt(idColumn),
                cursor.getInt(enabledColumn) > 0, cursor.getInt(hourColumn),
                cursor.getInt(minuteColumn), cursor.getInt(repeatColumn),
                cursor.getInt(deviceIdColumn));
    }

    final void selectAlarm(WakeUpAlarm alarm) {
        if (!selectedAlarms.contains(alarm)) {
            selectedAlarms.add(alarm);
        }
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // The cursor position equals the list position and keys the list view's checked state.
        int position = cursor.getPosition();
        final WakeUpAlarm alarm = createAlarmFromCursor(cursor);
        viewHolder.titleView.setText(fragment.alarmHelper.getTimeText(alarm));
        SpannableStringBuilder repeatText = fragment.alarmHelper
                .getRepeatText(alarm, false);
        // An empty repeat text hides the summary with GONE, so the row shows no blank line.
        if (repeatText.length() > 0) {
            viewHolder.summaryView.setVisibility(View.VISIBLE);
            viewHolder.summaryView.setText(repeatText);
        } else {
            viewHolder.summaryView.setVisibility(View.GONE);
        }
        boolean isDeviceConnected = fragment.accessoryManager.isConnected();
        viewHolder.switchView.setEnabled(isDeviceConnected);
        CompoundButton compoundButton = viewHolder.switchView;
        // Tint the switch with the "disconnected" colors while no device is connected
        if (!isDeviceConnected && compoundButton instanceof SwitchCompat) {
            SwitchCompat switchCompat = (SwitchCompat) compoundButton;
            Drawable thumbDrawable = switchCompat.getThumbDrawable();
            // The thumb drawable may be null, so the tint is applied only when it exists; the same
            // holds for the track below.
            if (thumbDrawable != null) {
                thumbDrawable.setColorFilter(context.getResources().getColor(
                        R.color.base_switch_disconnect_thumb_color), PorterDuff.Mode.SRC_ATOP);
                switchCompat.setThumbDrawable(thumbDrawable);
            }
            Drawable trackDrawable = switchCompat.getTrackDrawable();
            if (trackDrawable != null) {
                trackDrawable.setColorFilter(context.getResources().getColor(
                        R.color.base_switch_disconnect_track_color), PorterDuff.Mode.SRC_ATOP);
                switchCompat.setTrackDrawable(trackDrawable);
            }
        } else if (compoundButton instanceof SwitchCompat) {
            // Connected: the tint an earlier bind set while disconnected is cleared.
            SwitchCompat switchCompat = (SwitchCompat) compoundButton;
            if (switchCompat.getThumbDrawable() != null) {
                switchCompat.getThumbDrawable().clearColorFilter();
            }
            if (switchCompat.getTrackDrawable() != null) {
                switchCompat.getTrackDrawable().clearColorFilter();
            }
        }
        // Recycled rows still hold the previous alarm's listeners; clearing them keeps the
        // setChecked call below from applying one alarm's state to another.
        viewHolder.switchView.setOnCheckedChangeListener(null);
        viewHolder.headerView.setOnClickListener(null);
        viewHolder.headerView.setOnLongClickListener(null);
        viewHolder.switchView.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
        viewHolder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        if (!selectionMode) {
            // The state is set before the listener is attached, so binding alone never calls
            // applyAlarm.
            viewHolder.switchView.setChecked(alarm.enabled);
            viewHolder.switchView.setOnCheckedChangeListener(new AlarmSwitchListener(
                    this, alarm, viewHolder));
            // This listener is replaced on each normal bind and is not cleared above; in selection
            // mode the switch is GONE.
            viewHolder.switchView.setOnClickListener(new SwitchClickListener(this));
            viewHolder.headerView.setOnClickListener(new AlarmEditClickListener(this, alarm));
            viewHolder.headerView.setOnLongClickListener(new AlarmLongClickListener(this, position, alarm));
            // Normal rows stop here, so the selection-mode code below runs only when selectionMode
            // is true.
            return;
        }
        // The list view's checked flag is the source of truth; resyncing selectedAlarms on each
        // bind keeps the list in line as rows scroll back into view.
        boolean itemChecked = fragment.listView.isItemChecked(position);
        viewHolder.checkBox.setChecked(itemChecked);
        if (itemChecked) {
            selectAlarm(alarm);
        } else {
            deselectAlarm(alarm);
        }
        // Row taps in selection mode toggle selection instead of opening the editor.
        viewHolder.headerView.setOnClickListener(new AlarmRowClickListener(this, position, viewHolder, alarm));
    }

    @Override
    public final void changeCursor(Cursor cursor) {
        // Indexes are cached before super.changeCursor, so any rebind it triggers reads the new
        // cursor's columns.
        cacheColumnIndices(cursor);
        super.changeCursor(cursor);
    }

    @Override
    public final long getItemId(int position) {
        // Stays 0 when there is no cursor.
        long id = 0L;
        Cursor cursor = getCursor();
        if (cursor != null) {
            // Moves the shared cursor as a side effect and returns the row's _id column.
            cursor.moveToPosition(position);
            id = cursor.getLong(idColumn);
        }
        return id;
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflated without a parent; the list attaches the returned view itself.
        View view = View.inflate(context, R.layout.pref_smart_wake_up_switch, null);
        ViewHolder holder = new ViewHolder(this);
        holder.headerView = view.findViewById(R.id.header_setting);
        holder.titleView = ((TextView) view.findViewById(android.R.id.title));
        holder.summaryView = ((TextView) view.findViewById(android.R.id.summary));
        holder.switchView = ((CompoundButton) view.findViewById(R.id.switchWidget));
        holder.checkBox = ((CheckBox) view.findViewById(R.id.checkboxWidget));
        // The tag is read back by bindView for every later bind of this view.
        view.setTag(holder);
        return view;
    }

    @Override
    public final Cursor swapCursor(Cursor cursor) {
        // Same ordering as changeCursor: indexes are cached before the new cursor is swapped in.
        cacheColumnIndices(cursor);
        return super.swapCursor(cursor);
    }
}
