/*
 * Schedules or cancels one ScheduledAlarm; AndroidAlarmScheduler implements this with
 * AlarmManager.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

public interface AlarmScheduler {
    void cancelAlarm(ScheduledAlarm alarm);
    void scheduleAlarm(ScheduledAlarm alarm);
}
