/*
 * Performs the deletion once the user confirms. It removes the chosen alarms through the content
 * resolver in one call, then reinitializes the controller's alarm slots and notifies the listener.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.content.DialogInterface;

import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database.WakeUpAlarmProvider;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    final DeleteAlarmDialogFragment fragment;

    DeleteConfirmClickListener(final DeleteAlarmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final WakeUpAlarmController controller = fragment.alarmController;
        final WakeUpAlarm[] alarms = fragment.alarms;
        // A null or empty array skips the delete, but the slots are still reinitialized and the
        // listener is still notified.
        if (alarms != null && alarms.length > 0) {
            // One "_id = ?" clause per alarm, joined with OR
            final StringBuilder selection = new StringBuilder();
            final String[] selectionArgs = new String[alarms.length];
            // For ids 4 and 9 this builds "_id = ? OR _id = ?" with the arguments {"4", "9"}, so
            // the ids are bound as arguments rather than written into the text.
            for (int index = 0; index < selectionArgs.length; index++) {
                selectionArgs[index] = String.valueOf(alarms[index].id);
                if (selection.length() > 0) {
                    selection.append(" OR ");
                }
                selection.append("_id = ?");
            }
            controller.context.getContentResolver().delete(WakeUpAlarmProvider.ALARM_URI,
                    selection.toString(), selectionArgs);
        }
        // Called after the delete returns, whether or not any rows were removed.
        fragment.alarmController.initializeAlarmSlots();
        if (fragment.callback != null) {
            fragment.callback.onDeleted();
        }
    }
}
