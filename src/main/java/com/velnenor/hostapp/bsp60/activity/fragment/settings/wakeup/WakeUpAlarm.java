/*
 * Parcelable model of one wake-up alarm, built from constructor values, a database cursor row or a
 * Parcel. Besides the stored hour and minute, it keeps calendarHour and calendarMinute: the same
 * time after Calendar's lenient rollover, which getCalendarKey uses. getSortKey, getCalendarKey
 * and getNextDayFlag supply orderings and a weekday bit, while identity rests on the id alone.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

public class WakeUpAlarm implements Parcelable {
    public long id;
    public boolean enabled;
    public int hour;
    public int minute;
    public int repeat;
    public static final Parcelable.Creator CREATOR = new WakeUpAlarmCreator();
    long deviceId;
    int alarmIndex;
    /**
     * Only normalizeTime and the Parcel constructor set these two fields.
     */
    private int calendarHour;
    private int calendarMinute;

    public WakeUpAlarm(int alarmIndex, long id, boolean enabled, int hour, int minute, int repeat,
                       long deviceId) {
        this.alarmIndex = alarmIndex;
        this.id = id;
        this.enabled = enabled;
        this.hour = hour;
        this.minute = minute;
        this.repeat = repeat;
        this.deviceId = deviceId;
        normalizeTime();
    }

    /**
     * Every listed column must be present, or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    public WakeUpAlarm(Cursor cursor) {
        final int idIndex = cursor.getColumnIndexOrThrow("_id");
        final int alarmIndex = cursor.getColumnIndexOrThrow("alarm_index");
        final int hourIndex = cursor.getColumnIndexOrThrow("hour");
        final int minuteIndex = cursor.getColumnIndexOrThrow("minute");
        final int repeatIndex = cursor.getColumnIndexOrThrow("repeat");
        final int deviceIdIndex = cursor.getColumnIndexOrThrow("device_id");
        final int enabledIndex = cursor.getColumnIndexOrThrow("enabled");
        this.id = cursor.getLong(idIndex);
        this.alarmIndex = cursor.getInt(alarmIndex);
        this.hour = cursor.getInt(hourIndex);
        this.minute = cursor.getInt(minuteIndex);
        this.repeat = cursor.getInt(repeatIndex);
        // Any positive stored value counts as enabled; zero or a negative value counts as
        // disabled.
        this.enabled = (cursor.getInt(enabledIndex)) > 0;
        this.deviceId = cursor.getLong(deviceIdIndex);
        normalizeTime();
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them. The calendar fields come
     * from the parcel, so normalizeTime is not run again.
     */
    WakeUpAlarm(Parcel in) {
        calendarHour = in.readInt();
        calendarMinute = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        repeat = in.readInt();
        enabled = in.readInt() > 0;
        alarmIndex = in.readInt();
        id = in.readLong();
        deviceId = in.readLong();
    }

    final void normalizeTime() {
        // Calendar.getInstance is lenient by default, so out-of-range values roll over: hour 24
        // with minute 30 gives 0:30, and hour 7 with minute 75 gives 8:15.
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, hour);
        now.set(Calendar.MINUTE, minute);
        calendarHour = now.get(Calendar.HOUR_OF_DAY);
        calendarMinute = now.get(Calendar.MINUTE);
    }

    final int getSortKey() {
        // Hour 0 counts as 24, which places midnight alarms last: 7:05 gives 705, 23:59 gives 2359
        // and 0:15 gives 2415.
        return ((hour == 0) ? 24 : hour) * 100 + minute;
    }

    final int getCalendarKey() {
        // Same scheme applied to the rolled-over time, so hour 7 with minute 75 gives 815 here.
        return ((calendarHour == 0) ? 24 : calendarHour) * 100 + calendarMinute;
    }

    final int getNextDayFlag() {
        Calendar now = Calendar.getInstance();
        final int currentHour = now.get(Calendar.HOUR_OF_DAY);
        final int currentMinute = now.get(Calendar.MINUTE);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so currentDay runs from 0 to 6.
        final int currentDay = now.get(Calendar.DAY_OF_WEEK) - 1;

        final int alarmHour = hour;
        final int alarmMinute = minute;

        // An out-of-range hour or minute is never treated as today.
        final boolean sane = alarmHour <= 23 && alarmMinute <= 59;
        // An alarm set for the current minute or earlier counts as tomorrow.
        final boolean sameDay = sane && (alarmHour > currentHour || (alarmHour == currentHour
                && alarmMinute > currentMinute));

        final int dayIndex;
        if (sameDay) {
            dayIndex = currentDay;
        } else {
            dayIndex = (currentDay + 1) % 7;
        }
        // For example, on Saturday (day 6) with the alarm already past, dayIndex wraps to 0 and
        // the result is 1; an alarm still ahead on a Monday gives 1 << 1 = 2.
        return 1 << dayIndex;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(calendarHour);
        parcel.writeInt(calendarMinute);
        parcel.writeInt(hour);
        parcel.writeInt(minute);
        parcel.writeInt(repeat);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(alarmIndex);
        parcel.writeLong(id);
        parcel.writeLong(deviceId);
    }

    /**
     * The getClass comparison keeps subclasses unequal to a plain WakeUpAlarm; beyond that, only
     * id decides.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && getClass() == o.getClass()) {
            WakeUpAlarm other = (WakeUpAlarm) o;
            return id == other.id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public String toString() {
        return String
                .format("%s{id=%d, alarmIndex=%d, repeat=%d, hour=%d, minute=%d, enabled=%b}",
                        getClass().getSimpleName(), id, alarmIndex, repeat, hour, minute, enabled);
    }
}
