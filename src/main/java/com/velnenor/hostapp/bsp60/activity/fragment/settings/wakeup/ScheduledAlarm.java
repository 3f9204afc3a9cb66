/*
 * Value object for one scheduled alarm: an id plus a firing time in epoch milliseconds.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ScheduledAlarm {
    /**
     * Short date and time format for the default locale, created per instance and used only by
     * toString.
     */
    private final DateFormat dateFormat = SimpleDateFormat
                                                  .getDateTimeInstance(SimpleDateFormat.SHORT,
                                                          SimpleDateFormat.SHORT);
    final long id;
    final long alarmTime;

    public ScheduledAlarm(final long id, final long alarmTime) {
        this.id = id;
        this.alarmTime = alarmTime;
    }

    @Override
    public final boolean equals(final Object o) {
        // Equality ignores alarmTime, so two alarms with the same id are equal even when their
        // times differ.
        return o instanceof ScheduledAlarm && ((ScheduledAlarm) o).id == id;
    }

    @Override
    public final int hashCode() {
        // Hashing the decimal text of id gives equal ids equal hashes, which matches equals.
        return String.valueOf(id).hashCode();
    }

    @Override
    public final String toString() {
        return String.format("%s{id=%d, alarmTime=%s}",
                getClass().getSimpleName(), id, dateFormat.format(new Date(alarmTime)));
    }
}
