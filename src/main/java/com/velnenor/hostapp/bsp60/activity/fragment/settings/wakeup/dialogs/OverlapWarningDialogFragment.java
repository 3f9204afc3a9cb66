/*
 * Warns that alarms overlap and asks the user to confirm with OK or back out with Cancel.
 * newInstance keeps the listener in a field and puts the two alarm values in the arguments bundle.
 * onCreate reads them back into fields, and the OK handler passes them to the listener. onAttach
 * records the activity that onCreateDialog needs to build the dialog, and onDetach clears it.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;
import com.velnenor.hostapp.bsp60.utils.views.MaterialDialogBuilder;

public class OverlapWarningDialogFragment extends DialogFragment {
    public static final String TAG = OverlapWarningDialogFragment.class.getSimpleName();
    private Activity activity;

    /**
     * Set only by newInstance and not kept in the arguments, so a fragment recreated by the system
     * has no listener, and OK then just closes the dialog.
     */
    OverlapListener listener;
    WakeUpAlarm enabledAlarm;
    WakeUpAlarm[] disabledAlarms;

    public static OverlapWarningDialogFragment newInstance(
            final OverlapListener listener,
            final WakeUpAlarm enabledAlarm,
            final WakeUpAlarm[] disabledAlarms) {
        final OverlapWarningDialogFragment dialog = new OverlapWarningDialogFragment();
        dialog.listener = listener;

        final Bundle args = new Bundle();
        args.putParcelable("argument_enabled_alarm", enabledAlarm);
        args.putParcelableArray("argument_disabled_alarms", disabledAlarms);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enabledAlarm = getArguments().getParcelable("argument_enabled_alarm");

        // Read in onCreate, which runs before onCreateDialog, so both fields are filled by the
        // time OK can be pressed.
        disabledAlarms = (WakeUpAlarm[]) getArguments()
                .getParcelableArray("argument_disabled_alarms");

    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        final MaterialDialogBuilder builder = new MaterialDialogBuilder(activity);
        builder.setTitle(R.string.media_controls_note);
        builder.setMessage(R.string.smart_wake_up_note_overlap);
        builder.setPositiveButton(android.R.string.ok, new OverlapOkClickListener(this));
        builder.setNegativeButton(android.R.string.cancel, new OverlapCancelClickListener(this));
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

}
