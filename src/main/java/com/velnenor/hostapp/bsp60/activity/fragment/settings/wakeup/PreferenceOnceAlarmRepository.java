/*
 * Stores one-time scheduled alarms in the default shared preferences as two string sets, one of
 * ids and one of "id:time" strings, and rebuilds ScheduledAlarm objects from them. setAlarms
 * overwrites both sets together in one apply, and getAlarms parses them back. findAlarm reads the
 * list, removes the match and writes the rest back, so finding an alarm also takes it out of
 * storage.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Maintains scheduled one-time alarms in the application's shared preferences.
 */
public class PreferenceOnceAlarmRepository implements AlarmRepository {

    private static final Class logTag = PreferenceOnceAlarmRepository.class;

    private Context context;

    /**
     * Maintains the alarms in the application's context.
     *
     * @param context the application's context
     */
    public PreferenceOnceAlarmRepository(Context context) {
        this.context = context;
    }

    @Override
    public final ScheduledAlarm findAlarm(long id) {
        ScheduledAlarm foundAlarm = null;
        List<ScheduledAlarm> alarms = getAlarms();
        for (ScheduledAlarm alarm : alarms) {
            if (alarm.id == id) {
                foundAlarm = alarm;
                break;
            }
        }
        // The shortened list is written only when there is a match; a miss leaves storage
        // untouched.
        if (foundAlarm != null) {
            alarms.remove(foundAlarm);
            setAlarms(alarms);
        }
        return foundAlarm;
    }

    @Override
    public final List getAlarms() {
        List<ScheduledAlarm> retrievedAlarms = new ArrayList<>();
        String[] ids = PreferenceManager.getDefaultSharedPreferences(context).
                getStringSet("scheduled_once_ids", new HashSet<String>()).toArray(new String[0]);

        String[] times = PreferenceManager.getDefaultSharedPreferences(context).
                getStringSet("scheduled_once_times", new HashSet<String>()).toArray(new String[0]);

        // Sets drop duplicates, so two alarms with id 7 and different times give one id string but
        // two time strings, and the lengths no longer match.
        if (ids.length != times.length) {
            // Mismatched sets are discarded
            ids = new String[0];
            times = new String[0];
        }
        for (int i = 0; i < ids.length; i++) {
            // setAlarms writes each time as "id:time", as the two sets keep no order. A time
            // without its id is paired by position. Any other text makes parseLong throw
            // NumberFormatException.
            String[] time = times[i].split(":");
            // For "7:1500" the split gives ["7","1500"], so the id is 7 and the time is 1500; the
            // ids array then supplies only the loop count.
            String id = time.length > 1 ? time[0] : ids[i];
            retrievedAlarms.add(new ScheduledAlarm(Long.parseLong(id), Long.parseLong(time[time.length - 1])));
        }
        return retrievedAlarms;
    }

    @Override
    public final void setAlarms(List list) {
        // Fresh sets are built on each call, so the stored sets hold exactly the given list; an
        // empty list stores two empty sets.
        Set<String> alarmIds = new HashSet<>();
        Set<String> alarmTimes = new HashSet<>();

        for (int i = 0; i < list.size(); i++) {
            ScheduledAlarm newScheduledAlarm = (ScheduledAlarm) list.get(i);
            alarmIds.add(String.valueOf(newScheduledAlarm.id));
            alarmTimes.add(newScheduledAlarm.id + ":" + newScheduledAlarm.alarmTime);
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putStringSet("scheduled_once_ids", alarmIds)
                .putStringSet("scheduled_once_times", alarmTimes).apply();
    }
}
