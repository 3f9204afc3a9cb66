/*
 * Receives the once-alarm broadcast and disables the matching wake-up alarm. createCancelIntent
 * encodes the alarm id in the intent's URI fragment. onReceive gets its collaborators from the
 * application and parses the id back. If the repository still holds that id, it disables the alarm
 * through a WakeUpAlarmController and notifies the feature controller.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;

public class ScheduledOnceAlarmBroadcastReceiver extends BroadcastReceiver {
    private static final Class logTag = ScheduledOnceAlarmBroadcastReceiver.class;
    private WakeUpController controller;
    private Accessory accessoryManager;
    private UpdateController featureController;

    /**
     * For example, data "alarm:BSP60#42" yields 42. A missing or non-numeric fragment makes
     * parseLong throw NumberFormatException, which is logged and gives 0.
     */
    private static long parseAlarmId(Uri data) {
        long alarmId = 0;
        try {
            alarmId = Long.parseLong(data.getFragment());
        } catch (NumberFormatException e) {
            Logger.logErrorThrowable(logTag, "Error parsing alarm id from intent data uri.", e);
        }
        return alarmId;
    }

    public static PendingIntent createCancelIntent(Context context, long id) {
        Intent cancel = new Intent(context, ScheduledOnceAlarmBroadcastReceiver.class);
        cancel.setAction("com.velnenor.hostapp.bsp60.intent.action.CANCEL_ONCE_ALARM");
        // The id changes per alarm while the action and request code stay fixed, so each alarm id
        // gets its own PendingIntent; FLAG_UPDATE_CURRENT reuses an existing one for the same id.
        cancel.setData(Uri.fromParts("alarm", "BSP60", String.valueOf(id)));

        return PendingIntent.getBroadcast(context, 352143444, cancel,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The application context must implement WakeUpDependencies; these fields are refilled on
        // every broadcast.
        WakeUpDependencies dependencies = (WakeUpDependencies) context.getApplicationContext();
        controller = dependencies.getWakeUpController();
        accessoryManager = dependencies.getAccessory();
        featureController = dependencies.getFeatureController();

        // Broadcasts with any other action are ignored.
        if ("com.velnenor.hostapp.bsp60.intent.action.CANCEL_ONCE_ALARM".equals(intent.getAction())) {
            /*
             * Cancel the once alarm...
             */
            long id = parseAlarmId(intent.getData());
            // An id that could not be parsed becomes 0, so the alarm is disabled only if an alarm
            // with id 0 exists.
            if (controller.hasAlarm(id)) {
                WakeUpAlarmController alarmController =
                        new WakeUpAlarmController(context, controller, accessoryManager);
                alarmController.disableAlarm(id);
                // Listeners are told only after the alarm has been disabled.
                featureController.notifyAlarmsChanged();
            }
        }
    }
}
