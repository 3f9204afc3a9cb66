/*
 * Lets the user pick the weekdays on which an alarm repeats, starting from an int of repeat-day
 * bits. newInstance stores that int in the arguments. onCreate turns it into a RepeatDay array
 * through WakeUpAlarmController.getWeekdayItems, and onCreateDialog shows that array's names and
 * selected flags as a multi-choice list. The choice listener edits the array in place, and the OK
 * handler packs it back into bits for the listener.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.RepeatDay;

public class RepeatDaysDialogFragment extends DialogFragment {
    public static final String TAG = RepeatDaysDialogFragment.class.getSimpleName();
    private Activity activity;

    RepeatDaysListener listener;
    RepeatDay[] days;

    public static RepeatDaysDialogFragment newInstance(final int repeatDays,
                                                       final RepeatDaysListener listener) {
        final RepeatDaysDialogFragment fragment = new RepeatDaysDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("argument_repeat_days", repeatDays);
        fragment.setArguments(arguments);
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Parallel to days: index i of the names matches index i of the selections and the item
     * position the choice listener receives.
     */
    private String[] getDayNames() {
        final String[] names = new String[days.length];

        for (int i = 0; i < days.length; i++) {
            names[i] = days[i].name;
        }

        return names;
    }

    private boolean[] getDaySelections() {
        final boolean[] selections = new boolean[days.length];

        for (int i = 0; i < days.length; i++) {
            selections[i] = days[i].selected;
        }

        return selections;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Application must implement RepeatDependencies, or this cast throws.
        final RepeatDependencies dependencies = (RepeatDependencies) getActivity()
                .getApplication();

        new WakeUpAlarmController(activity,
                dependencies.getWakeUpController(),
                dependencies.getAccessory());

        days = WakeUpAlarmController
                .getWeekdayItems(getArguments().getInt("argument_repeat_days", 0));

        // Retaining the instance keeps days, with the user's edits, and the listener across
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.smart_wake_up_repeat);
        builder.setMultiChoiceItems(getDayNames(), getDaySelections(),
                new RepeatDayChoiceListener(this));
        builder.setNegativeButton(android.R.string.cancel, new RepeatCancelClickListener(this));
        builder.setPositiveButton(android.R.string.ok, new RepeatOkClickListener(this));
        return builder.create();
    }
}
