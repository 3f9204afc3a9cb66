/*
 * Holds the alarm repository and scheduler and answers whether an alarm id is currently stored.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import java.util.List;

public class WakeUpController {

    private static final Class logTag = WakeUpController.class;
    public AlarmRepository alarmRepository;
    public AlarmScheduler alarmScheduler;

    public WakeUpController(AlarmRepository repository,
                            AlarmScheduler alarmScheduler) {
        this.alarmRepository = repository;
        this.alarmScheduler = alarmScheduler;
    }

    public final boolean hasAlarm(long id) {
        // Linear scan over the stored alarms. Each element must be a ScheduledAlarm or the loop
        // throws ClassCastException, and an empty list gives false.
        for (ScheduledAlarm alarm : (List<ScheduledAlarm>) alarmRepository.getAlarms()) {
            if (alarm.id == id) {
                return true;
            }
        }
        return false;
    }
}
