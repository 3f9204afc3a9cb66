package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database.WakeUpAlarmProvider;
import com.velnenor.hostapp.bsp60.charging.ChargeSettings;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WakeUpAlarmController {

    static final Class TAG = WakeUpAlarmController.class;

    public final Context context;

    private final WakeUpController wakeUpController;

    private final Accessory accessoryManager;

    /**
     * Constructor with dependencies.
     * @param context The context.
     * @param wakeUpController The wake-up controller, which keeps and schedules one-time alarms.
     * @param accessoryManager The accessory manager.
     */
    public WakeUpAlarmController(Context context, WakeUpController wakeUpController,
            Accessory accessoryManager) {
        this.context = context;
        this.wakeUpController = wakeUpController;
        this.accessoryManager = accessoryManager;
    }

    /**
     * Append separator and get new text position.
     * @param sb The SpannableStringBuilder to append the separator to
     * @param dayEnabled False to gray out the separator.
     * @param current Current cursor position.
     * @return New cursor position.
     */
    private static int appendSeparator(final SpannableStringBuilder sb, final boolean dayEnabled,
            final int current) {
        // Returns current plus the separator length (2), which is the start of the next appended
        // text. It must track sb.length() for the gray spans to land on the right characters.
        int cursor = current;
        final String separator = ", ";
        sb.append(separator);
        if (!dayEnabled) {
            applyGrayColor(sb, cursor, separator);
        }

        cursor = cursor + separator.length();

        return cursor;
    }

    public final String getTimeText(final WakeUpAlarm alarm) {
        return TimeUtils.formatTime(context, alarm.hour, alarm.minute);
    }

    private static void applyGrayColor(final SpannableStringBuilder sb, final int start,
            final String result) {
        sb.setSpan(new ForegroundColorSpan(Color.GRAY), start, start + result.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Get repeat text for an alarm.
     * @param alarm The alarm to get the repeat text from.
     * @param showAllDays If true, all days are listed and the days the alarm does not
     *                    repeat on are grayed out.
     * @return the repeat text, with Sunday listed last.
     */
    public final SpannableStringBuilder getRepeatText(final WakeUpAlarm alarm,
            final boolean showAllDays) {
        final Calendar c = Calendar.getInstance();

        final SpannableStringBuilder result;
        String nameOfDay;

        // Bit i of repeat is Calendar day i + 1, so bit 0 is Sunday. 65 = Sunday (1) + Saturday
        // (64), 62 = Monday through Friday (2 + 4 + 8 + 16 + 32), and 127 = all seven bits.
        if (alarm.repeat == 65) {
            // Special case: Weekend
            result = new SpannableStringBuilder(context.getString(R.string.weekends));
        } else if (alarm.repeat == 62) {
            // Special case: Weekdays
            result = new SpannableStringBuilder(context.getString(R.string.weekdays));
        } else if (alarm.repeat == 127) {
            // Special case: Everyday
            result = new SpannableStringBuilder(context.getString(R.string.every_day));
        } else {
            result = new SpannableStringBuilder();
            int index = 0;
            int previousDay = 0;
            boolean sundayEnabled = false;

            // Lists Monday to Saturday in order. Sunday's bit is only recorded here and appended
            // after the loop.
            for (int i = 0; i < 7; i++) {
                final boolean dayEnabled = ((alarm.repeat >> i) & 0x01) > 0;

                if (i + 1 == Calendar.SUNDAY) {
                    // Sunday is appended after the other days
                    sundayEnabled = dayEnabled;
                    continue;
                }

                c.set(Calendar.DAY_OF_WEEK, i + 1); // Calendar.SUNDAY equals 1

                if (dayEnabled || showAllDays) {
                    // The separator is grayed when the day listed before it is disabled, so it
                    // takes its color from previousDay, not from the current day.
                    if (result.length() > 0) {
                        index = appendSeparator(result, (alarm.repeat >> previousDay
                                & 0x01) > 0, index);
                    }

                    final String shortName = c.getDisplayName(Calendar.DAY_OF_WEEK,
                            Calendar.SHORT, Locale.getDefault());

                    // Capitalizes the first letter and lowercases the rest, so every short name
                    // looks the same whatever the locale returns.
                    nameOfDay = shortName.substring(0, 1).toUpperCase(Locale.getDefault())
                            + shortName.substring(1).toLowerCase(Locale.getDefault());

                    result.append(nameOfDay);

                    if (!dayEnabled) {
                        applyGrayColor(result, index, nameOfDay);
                    }

                    index = index + nameOfDay.length();

                    previousDay = i;
                }
            }

            if (sundayEnabled || showAllDays) {
                c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                final String shortName = c.getDisplayName(Calendar.DAY_OF_WEEK,
                        Calendar.SHORT, Locale.getDefault());

                nameOfDay = shortName.substring(0, 1).toUpperCase(Locale.getDefault())
                        + shortName.substring(1).toLowerCase(Locale.getDefault());
                // previousDay still holds the last day listed in the loop, which is Saturday
                // whenever showAllDays is set.
                if (result.length() > 0) {
                    index = appendSeparator(result, (alarm.repeat >> previousDay & 0x01) > 0, index);
                }
                result.append(nameOfDay);
                if (!sundayEnabled) {
                    applyGrayColor(result, index, nameOfDay);
                }
            }
        }
        return result;
    }

    public final int getMaxAlarms() {
        return context.getResources().getInteger(R.integer.max_num_alarms);
    }

    public final void disableAlarms(final WakeUpAlarm[] alarms) {
        // A null or empty array does nothing. There are no provider update and no sends.
        if (alarms != null && alarms.length > 0) {
            final StringBuilder sb = new StringBuilder();
            final String[] selectionVars = new String[alarms.length];
            for (int i = 0; i < selectionVars.length; i++) {
                // The in-memory alarms are marked disabled as well, because sendAlarms below sends
                // these same objects.
                alarms[i].enabled = false;
                selectionVars[i] = String.valueOf(alarms[i].id);
                if (sb.length() > 0) {
                    sb.append(" OR ");
                }
                // Builds "_id = ? OR _id = ? ..." with one placeholder per alarm, matching
                // selectionVars in order.
                sb.append(BaseColumns._ID).append(" = ").append("?");
            }

            final ContentValues values = new ContentValues();

            values.put("enabled", 0);

            final ContentResolver resolver = context.getContentResolver();

            resolver.update(WakeUpAlarmProvider.ALARM_URI, values,
                    sb.toString(), selectionVars);

            sendAlarms(alarms);
        }
    }

    /**
     * Send an alarm to the accessory.
     * @param alarm The alarm.
     */
    private void sendAlarm(final WakeUpAlarm alarm) {
        // The minute of day is hour * 60 + minute, e.g. 07:30 gives 450.
        final ChargeSettings settings = ChargeSettings.newBuilder().setAlarmIndex(alarm.alarmIndex)
                .setMinuteOfDay(alarm.hour * 60 + alarm.minute).setRepeatDays(alarm.repeat)
                .setEnabled(alarm.enabled).buildPartial();

        // -1 means the initialization state has not been computed yet
        boolean initialized = true;
        // An uncomputed state (-1) is treated as initialized and cached as 1. Any other value than
        // 1 throws before the message is built.
        final byte initState = settings.memoizedIsInitialized;
        if (initState != -1) {
            if (initState != 1) {
                initialized = false;
            }
        } else {
            settings.memoizedIsInitialized = 1;
        }
        if (!initialized) {
            throw new com.dorrotra.runtime.MissingFieldsException();
        }

        final AccessoryMessage message = AccessoryMessage.newBuilder().setChargeSettings(settings).buildPartial();

        // The send is asynchronous. AlarmSendCallback only logs a failure, and nothing here
        // retries.
        accessoryManager.sendWithCallback(message, new AlarmSendCallback(this));
    }

    /**
     * Send alarms to the accessory.
     * @param alarms The alarms.
     */
    private void sendAlarms(final WakeUpAlarm[] alarms) {
          for (final WakeUpAlarm alarm : alarms) {
              sendAlarm(alarm);
        }
    }

    /**
     * Initializes the alarm slots in the extension by sending all current user alarms and clears
     * all the other slots.
     */
    public final void initializeAlarmSlots() {
        final WakeUpAlarm[] alarms = getAllAlarms();
        final List<Integer> alarmIndices = new ArrayList<Integer>();

        // Every slot from 0 to max_num_alarms - 1 starts as a candidate for disabling.
        for (int i = 0; i < getMaxAlarms(); i++) {
            alarmIndices.add(i);
        }

        for (final WakeUpAlarm alarm: alarms) {
            sendAlarm(alarm);
            // The Integer cast makes this remove by value. With a plain int, List.remove would
            // remove by position.
            alarmIndices.remove((Integer) alarm.alarmIndex);
        }

        // Send wake up alarms that should be disabled in the accessory.
        for (final int index: alarmIndices) {
            // Slots with no stored alarm are sent as disabled, so the accessory keeps no stale
            // alarm in them.
            final WakeUpAlarm disableAlarm = new WakeUpAlarm(index, 0, false, 0, 0, 0, 0);
            sendAlarm(disableAlarm);
        }
    }

    /**
     * Get days of the week.
     * @param weekdays The flags for each day.
     * @return alarm days.
     */
    public static RepeatDay[] getWeekdayItems(final int weekdays) {
        final List<RepeatDay> items = new ArrayList<RepeatDay>();
        final Calendar c = Calendar.getInstance();

        for (int i = Calendar.SUNDAY; i <= Calendar.SATURDAY; i++) {

            c.set(Calendar.DAY_OF_WEEK, i);
            final String dayText = c.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault());

            // Calendar day i maps to bit i - 1, the same layout getRepeatText uses.
            final boolean checked = ((weekdays >> (i - 1)) & 0x01) > 0;
            final String str = dayText.substring(0, 1).toUpperCase(Locale.getDefault())
                    + dayText.substring(1);

            final RepeatDay day = new RepeatDay(checked, str, i);

            items.add(day);
        }

        // Calendar order starts on Sunday. Moving it to the end gives Monday to Sunday.
        final RepeatDay sunday = items.get(0);
        items.remove(0);
        items.add(sunday);

        return items.toArray(new RepeatDay[items.size()]);
    }

    /**
     * Add a quick alarm with appropriate defaults.
     * @param alarmTime The time the new alarm should be set for.
     * @return The result.
     */
    public final int addQuickAlarm(final long alarmTime) {
        final WakeUpAlarm[] existingAlarms = getAllAlarms();

        final Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(alarmTime);

        WakeUpAlarm dupeOneTimeAlarm = null;

        // Only an exact hour and minute match counts. A matching one-time alarm is reused whether
        // it is enabled or not. A matching enabled repeating alarm returns 4 at once.
        for (final WakeUpAlarm a : existingAlarms) {
            if (a.hour == alarm.get(Calendar.HOUR_OF_DAY)
                    && a.minute == alarm.get(Calendar.MINUTE)) {
                if (a.repeat == 0) {
                    dupeOneTimeAlarm = a;
                    break;
                } else if (a.enabled) { // dupe
                    return 4;
                }
            }
        }

        // Returns 1 when saved, 3 when more than 24 hours ahead, 5 when every slot is taken by
        // other alarms, and 4 for a duplicate or a conflict.
        int result = 1;

        // More than one day (in milliseconds) ahead
        if (alarmTime > System.currentTimeMillis() + 86400000L) {
            result = 3;
        } else if (dupeOneTimeAlarm == null && existingAlarms.length >= getMaxAlarms()) {
            result = 5;
        } else {

            final WakeUpAlarm alarmObj = dupeOneTimeAlarm != null ? dupeOneTimeAlarm
                    : new WakeUpAlarm(0, 0, false, alarm.get(Calendar.HOUR_OF_DAY),
                        alarm.get(Calendar.MINUTE), 0, 1);

            final boolean alarmWillConflict = getConflictingAlarms(alarmObj).length > 0;

            if (alarmWillConflict) {
                result = 4;
            } else {
                alarmObj.enabled = true;

                // Saving with sendToAccessory set also pushes the alarm to the accessory.
                saveAlarm(alarmObj, true);
            }
        }
        return result;
    }

    /**
     * @param alarm the alarm to check for conflicts.
     * @return all enabled alarms that conflict with the given alarm.
     */
    public final WakeUpAlarm[] getConflictingAlarms(final WakeUpAlarm alarm) {
        final WakeUpAlarm[] alarmsToCheck = getAllAlarms();
        final List<WakeUpAlarm> conflictingAlarms = new ArrayList<WakeUpAlarm>();

        for (final WakeUpAlarm toCheck : alarmsToCheck) {

            boolean alarmWillConflict = false;

            // An alarm that equals the one being checked is skipped, so an alarm never conflicts
            // with itself.
            if (toCheck.enabled && !alarm.equals(toCheck)) {

                // One-time alarms are compared through the day flag from getNextDayFlag. Two
                // alarms are only compared if they share a day bit.
                final int repeatDays = alarm.repeat == 0 ? alarm.getNextDayFlag() : alarm.repeat;
                final int repeatDaysToCheck;

                if (toCheck.repeat == 0) {
                    repeatDaysToCheck = toCheck.getNextDayFlag();
                } else {
                    repeatDaysToCheck = toCheck.repeat;
                }

                if ((repeatDaysToCheck & repeatDays) != 0) {

                    final int fromKey = alarm.getSortKey();
                    final int alarmEnd = alarm.getCalendarKey();
                    final int fromKeyToCheck = toCheck.getSortKey();
                    final int alarmEndToCheck = toCheck.getCalendarKey();

                    // The four checks compare the ranges that run between each alarm's
                    // getCalendarKey and getSortKey values.
                    final boolean startedInBetween = (alarmEndToCheck < fromKey)
                                    && (fromKey < fromKeyToCheck);

                    final boolean endedInBetween = (alarmEndToCheck < alarmEnd)
                                    && (alarmEnd < fromKeyToCheck);

                    final boolean surroundingAlarm = (alarmEnd < fromKeyToCheck)
                                    && (fromKeyToCheck < fromKey);

                    final boolean surroundingAlarmToCheck = (alarmEnd < alarmEndToCheck)
                                    && (alarmEndToCheck < fromKey);

                    alarmWillConflict = startedInBetween || endedInBetween
                            || surroundingAlarm || surroundingAlarmToCheck;

                    // Shared boundary keys also count as conflicts, because the comparisons above
                    // are strict.
                    alarmWillConflict = alarmWillConflict
                                    || alarmEndToCheck == fromKey || fromKeyToCheck == fromKey;

                    alarmWillConflict = alarmWillConflict
                            || alarmEndToCheck == alarmEnd
                            || fromKeyToCheck == alarmEnd;
                }
            }

            if (alarmWillConflict) {
                conflictingAlarms.add(toCheck);
            }
        }

        return conflictingAlarms.toArray(new WakeUpAlarm[conflictingAlarms.size()]);
    }

    /**
     * Disable a wake up alarm.
     * @param alarmId the ID of the alarm.
     * @return true if alarm was disabled, false if alarm was not found.
     */
    public final boolean disableAlarm(final long alarmId) {
        final ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = resolver.query(WakeUpAlarmProvider.ALARM_URI, null,
                    "_id=?",
                    new String[]{String.valueOf(alarmId)}, null);

            if (cursor != null && cursor.moveToFirst()) {
                final WakeUpAlarm a = new WakeUpAlarm(cursor);

                a.enabled = false;

                // Saving with false updates the provider and reschedules, but nothing is sent to
                // the accessory.
                saveAlarm(a, false);
                return true;
            } else {
                Logger.logError(TAG, "Attempting to disable non-existing wake up alarm: " + alarmId);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * @param alarm the alarm to save.
     * @param sendToAccessory true to send the alarm to the accessory.
     * @return the saved alarm.
     */
    public final WakeUpAlarm saveAlarm(final WakeUpAlarm alarm, final boolean sendToAccessory) {
        // An id of 0 marks an alarm not yet stored. For these, the given alarm_index is replaced
        // with the next free slot.
        final boolean isNew = alarm.id == 0;
        final ContentValues values = new ContentValues();
        values.put("alarm_index", alarm.alarmIndex);
        values.put("hour", alarm.hour);
        values.put("minute", alarm.minute);
        values.put("enabled", alarm.enabled);
        values.put("repeat", alarm.repeat);
        values.put("device_id", alarm.deviceId);

        final WakeUpAlarm savedAlarm;
        if (isNew) {
            final int nextFreeIndex = getNextFreeIndex();

            values.put("alarm_index", nextFreeIndex);

            context.getContentResolver().insert(WakeUpAlarmProvider.ALARM_URI, values);

            // The insert assigns the id, so the saved alarm is read back by slot index. The result
            // is null if that lookup fails.
            savedAlarm = getAlarmByIndex(nextFreeIndex);
        } else {
            final Uri uri = ContentUris.withAppendedId(WakeUpAlarmProvider.ALARM_URI, alarm.id);
            context.getContentResolver().update(uri, values, null, null);
            savedAlarm = alarm;
        }

        // Runs before the send, so system scheduling matches the provider even if the send fails.
        rescheduleAll();

        if (sendToAccessory) {
            sendAlarm(savedAlarm);
        }

        return savedAlarm;
    }

    /**
     * Rebuilds the schedule from scratch. Every stored entry is cancelled and the stored list is
     * cleared before enabled one-time alarms are added again.
     */
    private void rescheduleAll() {
        for (final ScheduledAlarm scheduled
                : (List<ScheduledAlarm>) wakeUpController.alarmRepository.getAlarms()) {
            wakeUpController.alarmScheduler.cancelAlarm(scheduled);
        }
        wakeUpController.alarmRepository.setAlarms(new ArrayList<ScheduledAlarm>());

        for (final WakeUpAlarm alarm : getAllAlarms()) {
            if (alarm.enabled && alarm.repeat == 0) { // Reschedule only one-time alarms
                final Calendar now = Calendar.getInstance();
                final Calendar alarmTime = Calendar.getInstance();
                alarmTime.set(Calendar.HOUR_OF_DAY, alarm.hour);
                alarmTime.set(Calendar.MINUTE, alarm.minute);
                alarmTime.set(Calendar.SECOND, 0);
                // A time earlier than now moves to the same time tomorrow. Repeating alarms are
                // never scheduled here.
                if (alarmTime.before(now)) {
                    // Time has already passed today, schedule for tomorrow
                    alarmTime.add(Calendar.DAY_OF_YEAR, 1);
                }

                final ScheduledAlarm entry = new ScheduledAlarm(alarm.id,
                        alarmTime.getTimeInMillis());
                final List<ScheduledAlarm> scheduled =
                        (List<ScheduledAlarm>) wakeUpController.alarmRepository.getAlarms();
                // The list is reloaded on each pass. An entry is only added when no equal entry is
                // stored, but schedule is still called for it.
                if (!scheduled.contains(entry)) {
                    scheduled.add(entry);
                    wakeUpController.alarmRepository.setAlarms(scheduled);
                }
                wakeUpController.alarmScheduler.scheduleAlarm(entry);
            }
        }
    }

    /**
     * Please note that this method is synchronous, and it may take some time
     * to resolve the query.
     *
     * This method returns an array of all the alarms that are available. If the
     * alarms cannot be queried for some reason, it will return an empty array.
     *
     * @return an array of all the available alarms, or an empty array if result cannot be received.
     */
    public final WakeUpAlarm[] getAllAlarms() {
        final List<WakeUpAlarm> result = new ArrayList<WakeUpAlarm>();
        final ContentResolver resolver = context.getContentResolver();
        Cursor cursor = null;
        try {
            // Sorted by alarm_index ascending. A null or empty cursor gives an empty array.
            cursor = resolver.query(WakeUpAlarmProvider.ALARM_URI, null,
                    null, null, "alarm_index asc");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    final WakeUpAlarm alarm = new WakeUpAlarm(cursor);
                    result.add(alarm);
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result.toArray(new WakeUpAlarm[result.size()]);
    }

    /**
     * Get alarm information for a specific alarm by querying the content provider.
     *
     * @param alarmIndex index of the alarm.
     * @return the alarm, or null if it could not be found.
     */
    public final WakeUpAlarm getAlarmByIndex(final int alarmIndex) {
        WakeUpAlarm result = null;
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(WakeUpAlarmProvider.ALARM_URI, null,
                    "alarm_index=?",
                    new String[]{ String.valueOf(alarmIndex) }, null);
            if (cursor != null && cursor.moveToFirst()) {
                result = new WakeUpAlarm(cursor);
            }
        } catch (Exception e) {
            Logger.logErrorFormattedThrowable(TAG, e, "Unchecked exception while "
                    + "getting alarm by alarm index.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Returns the lowest slot from 0 to max_num_alarms - 1 that is not stored. Stored 0, 1 and 3
     * give 2. No stored alarms give 0. A full table, or a missing alarm_index column, gives -1.
     */
    private int getNextFreeIndex() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(WakeUpAlarmProvider.ALARM_URI,
                    new String[] { "alarm_index" }, null, null,
                    "alarm_index asc");

            final List<Integer> indexes = new ArrayList<Integer>();
            final int max = context.getResources().getInteger(R.integer.max_num_alarms);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                // missing. That is caught below and turned into -1.
                final int columnIndex = cursor.getColumnIndexOrThrow("alarm_index");

                do {
                    final Integer index = cursor
                            .getInt(columnIndex);

                    indexes.add(index);

                } while (cursor.moveToNext());

                for (int i = 0; i < max; i++) {
                    if (!indexes.contains(i)) {
                        return i;
                    }
                }

                // No free slot
                return -1;
            }

            // No stored alarms, the first slot is free
            return 0;
        } catch (IllegalArgumentException ex) {
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
