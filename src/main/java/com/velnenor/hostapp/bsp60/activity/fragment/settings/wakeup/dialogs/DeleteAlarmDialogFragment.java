/*
 * Asks for a yes/no confirmation before deleting one or more wake-up alarms. newInstance stores
 * the alarms in the arguments bundle and the listener in a field. onAttach reads the alarms back
 * and builds an alarm controller from the Application's dependencies, so both are ready before
 * onCreateDialog and the button handlers run. The yes handler reads alarmController, alarms and
 * callback through package-level fields, while the no handler only dismisses.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;
import com.velnenor.hostapp.bsp60.utils.views.MaterialDialogBuilder;

public final class DeleteAlarmDialogFragment extends DialogFragment {
    public static final String TAG = DeleteAlarmDialogFragment.class.getSimpleName();
    private Activity activity;

    WakeUpAlarmController alarmController;
    /**
     * Held in a field rather than in the arguments, so a fragment recreated by the system has
     * none; the confirm handler checks it for null.
     */
    DeleteListener callback;
    WakeUpAlarm[] alarms;

    public static DeleteAlarmDialogFragment newInstance(final DeleteListener deleteListener,
                                                        final WakeUpAlarm[] alarms) {
        final DeleteAlarmDialogFragment fragment = new DeleteAlarmDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putParcelableArray("argument_alarms", alarms);
        fragment.setArguments(arguments);
        fragment.callback = deleteListener;
        return fragment;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        // The Application must implement DeleteAlarmDependencies, or this cast throws.
        final DeleteAlarmDependencies dependencies = (DeleteAlarmDependencies) activity.getApplication();
        alarmController = new WakeUpAlarmController(activity,
                dependencies.getWakeUpController(),
                dependencies.getAccessory());

        alarms = (WakeUpAlarm[]) getArguments().getParcelableArray("argument_alarms");
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(activity);

        builder.setTitle(R.string.delete_label);
        // Exactly one alarm gets the single-alarm text; every other count, zero included, gets the
        // plural message.
        if (alarms.length == 1) {
            builder.setMessage(R.string.alarm_delete_single_notification);
        } else {
            builder.setMessage(R.string.smart_wake_up_confirm_delete_alarms);
        }
        builder.setPositiveButton(android.R.string.yes, new DeleteConfirmClickListener(this));
        builder.setNegativeButton(android.R.string.no, new DeleteCancelClickListener(this));

        return builder.create();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the activity.
        activity = null;
    }
}
