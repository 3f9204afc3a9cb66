/*
 * Shows the system time picker preset to a given hour and minute, and keeps the picker's state
 * when the fragment is replaced or recreated. newInstance puts the hour, minute and title resource
 * in the arguments and keeps the two listeners in fields; copyOf builds a fresh instance with the
 * same arguments and listeners. onCreateDialog builds a TimePickerDialog in the hour format that
 * TimeUtils.is24HourFormat reports, and installs a show listener that makes the negative button
 * cancel the dialog. onSaveInstanceState stores the picker's state under "dialog_extra",
 * onViewStateRestored picks it up, and the next onCreateDialog applies it.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.app.TimePickerDialog.OnTimeSetListener;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.utils.TimeUtils;

public final class TimePickerDialogFragment extends DialogFragment {
    private Activity activity;
    private OnTimeSetListener timeSetListener;
    private OnCancelListener cancelListener;
    TimePickerDialog timePickerDialog;
    private Bundle dialogState;

    public static TimePickerDialogFragment newInstance(final int hour,
                                                       final int minute,
                                                       final OnTimeSetListener timeSetListener,
                                                       final OnCancelListener cancelListener) {
        final Bundle args = new Bundle();
        args.putInt("hour_extra", hour);
        args.putInt("minute_extra", minute);
        args.putInt("title_id_extra", R.string.smart_wake_up_dialog_latest);

        final TimePickerDialogFragment dialog = new TimePickerDialogFragment();
        dialog.setArguments(args);
        dialog.timeSetListener = timeSetListener;
        dialog.cancelListener = cancelListener;

        return dialog;
    }

    /**
     * A null source yields an empty fragment with no arguments and no listeners.
     */
    public static TimePickerDialogFragment copyOf(final TimePickerDialogFragment toCopy) {
        final TimePickerDialogFragment copy = new TimePickerDialogFragment();
        if (toCopy != null) {
            copy.setArguments(toCopy.getArguments());
            copy.timeSetListener = toCopy.timeSetListener;
            copy.cancelListener = toCopy.cancelListener;
        }
        return copy;
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        // The show listener makes the negative button call cancel on the dialog, so that button
        // also reaches the cancel listener here.
        super.onCancel(dialogInterface);

        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // Kept across configuration changes so that the two listeners, held only in fields,
        // survive.
        setRetainInstance(true);
    }

    @Override
    public final Dialog onCreateDialog(final Bundle bundle) {
        final Bundle args = getArguments();

        timePickerDialog = new TimePickerDialog(activity,
                timeSetListener,
                args.getInt("hour_extra"),
                args.getInt("minute_extra"),
                TimeUtils.is24HourFormat(activity));

        timePickerDialog.setTitle(args.getInt("title_id_extra"));
        timePickerDialog.setOnShowListener(new TimePickerShowListener(this));

        // This state comes from onViewStateRestored, for example when replaceDialog hands over the
        // old picker's saved bundle.
        if (dialogState != null) {
            timePickerDialog.onRestoreInstanceState(dialogState);
        }

        return timePickerDialog;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBundle("dialog_extra", timePickerDialog.onSaveInstanceState());
    }

    @Override
    public final void onViewStateRestored(final Bundle bundle) {
        super.onViewStateRestored(bundle);

        // Only a bundle that holds "dialog_extra" replaces dialogState, so an empty bundle leaves
        // earlier state in place.
        final Bundle dialogbundle = bundle.getBundle("dialog_extra");
        if (dialogbundle != null) {
            dialogState = dialogbundle;
        }
    }
}
