/*
 * Arms and disarms single alarms through the system AlarmManager. Both methods build the
 * PendingIntent with ScheduledOnceAlarmBroadcastReceiver.createCancelIntent for the alarm's id. As
 * a result, the intent that is cancelled is the same one that was scheduled, and a fired alarm is
 * delivered to that receiver.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

public class AndroidAlarmScheduler implements AlarmScheduler {
    private static final Class logTag = AndroidAlarmScheduler.class;
    private Context context;

    public AndroidAlarmScheduler(Context context) {
        this.context = context;
    }

    @Override
    public final void cancelAlarm(ScheduledAlarm alarm) {
        PendingIntent pendingIntent = ScheduledOnceAlarmBroadcastReceiver
                                              .createCancelIntent(context, alarm.id);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
    }

    @Override
    public final void scheduleAlarm(ScheduledAlarm alarm) {
        PendingIntent pendingIntent = ScheduledOnceAlarmBroadcastReceiver
                                              .createCancelIntent(context, alarm.id);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP reads alarmTime as wall-clock milliseconds since the epoch and wakes the
        // device, and setExact fires at that moment rather than within a batched window.
        alarmManager
                .setExact(AlarmManager.RTC_WAKEUP, alarm.alarmTime, pendingIntent);
    }
}
