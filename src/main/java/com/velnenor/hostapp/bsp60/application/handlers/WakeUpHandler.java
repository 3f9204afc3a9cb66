/*
 * Handles two kinds of wake-up alarm messages from the accessory. A gesture message carries a list
 * of alarm indices. Each one-shot alarm among them has its scheduled entry cancelled and is then
 * disabled, after which the accessory status is told that the alarms changed. A query message
 * instead broadcasts an alarm-ready intent, and only when at least one extension screen is
 * registered.
 */
package com.velnenor.hostapp.bsp60.application.handlers;

import android.content.Context;
import android.content.Intent;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.ScheduledAlarm;
import com.velnenor.hostapp.bsp60.charging.IntList;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;

/**
 * Handler Smart Wake Up alarm messages.
 */

public final class WakeUpHandler implements MessageListener {
    private final WakeUpController wakeUpSettings;

    private final Accessory accessoryController;

    private final UpdateController accessoryStatus;

    private final ScreenManager extensionManager;

    private final Context context;

    public WakeUpHandler(Context context, WakeUpController wakeUpSettings,
                         Accessory accessoryController, UpdateController accessoryStatus,
                         ScreenManager extensionManager) {
        this.context = context;
        this.wakeUpSettings = wakeUpSettings;
        this.accessoryController = accessoryController;
        this.accessoryStatus = accessoryStatus;
        this.extensionManager = extensionManager;
    }

    @Override
    public final void onMessage(AccessoryMessage message) {
        if (message.hasGesture()) {
            IntList alarms = message.gesture;
            // A new WakeUpAlarmController is built for every message, so no alarm lookup state
            // carries over between messages.
            WakeUpAlarmController alarmSettings =
                    new WakeUpAlarmController(context, wakeUpSettings, accessoryController);
            // notifyAlarmsChanged runs after this loop even when the list is empty or no alarm was
            // disabled.
            for (int idx = 0; idx < alarms.values.size(); idx++) {
                // Each list element is cast to Integer and unboxed. The value is an index passed
                // to getAlarmByIndex, not an alarm id.
                int alarmId = ((Integer) alarms.values.get(idx)).intValue();
                WakeUpAlarm alarm = alarmSettings.getAlarmByIndex(alarmId);
                // Only one-shot alarms, those with repeat 0, are changed. Repeating alarms and
                // indices that match no alarm are skipped.
                if (alarm != null && alarm.repeat == 0) {
                    // turn off the one shot alarm.
                    ScheduledAlarm scheduledAlarm = wakeUpSettings.alarmRepository.findAlarm(
                            alarm.id);
                    // The scheduled entry may already be absent, in which case only the disable
                    // step runs.
                    if (scheduledAlarm != null) {
                        wakeUpSettings.alarmScheduler.cancelAlarm(scheduledAlarm);
                    }
                    alarmSettings.disableAlarm(alarm.id);
                }
            }
            // The wake-up alarms have changed.
            accessoryStatus.notifyAlarmsChanged();
        } else if (message.hasQuery()) {
            // Tell extensions that the alarm is ready.
            if (extensionManager.getScreenCount() > 0) {
                // The broadcast names a receiver permission, so only receivers holding that
                // permission get it.
                Intent intent = new Intent("com.velnenor.smartwear.bsp60.ALARM_READY");
                context.sendBroadcast(intent,
                        "com.velnenor.smartwear.bsp60.PERMISSION_CONTROL_EXTENSION");
            }
        }
    }
}
