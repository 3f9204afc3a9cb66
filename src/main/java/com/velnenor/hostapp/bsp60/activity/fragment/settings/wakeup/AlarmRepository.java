/*
 * Holds the scheduled alarms; getAlarms returns a raw List that callers cast to ScheduledAlarm.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import java.util.List;

public interface AlarmRepository {
    ScheduledAlarm findAlarm(long id);
    void setAlarms(List<ScheduledAlarm> alarms);
    List getAlarms();
}
