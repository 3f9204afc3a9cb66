/*
 * Builds its dialog with MaterialDialogBuilder each time onCreateDialog runs, so the fragment
 * keeps no fields between recreations.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.utils.views.MaterialDialogBuilder;

/**
 * Tells the user to connect the accessory before changing alarms. Its only button dismisses the
 * dialog. Nothing is deleted here.
 */
public class NotConnectedDialogFragment extends DialogFragment {

    public static final String TAG = NotConnectedDialogFragment.class.getSimpleName();

    /**
     * Needs no arguments, since all of the dialog's text comes from resources.
     */
    public static NotConnectedDialogFragment newInstance() {
        return new NotConnectedDialogFragment();
    }

    /**
     * onAttach and onDetach only call through to the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final MaterialDialogBuilder builder = new MaterialDialogBuilder(getActivity());
        builder.setTitle(R.string.delete);
        builder.setMessage(R.string.smart_wake_up_note_connected);
        // Calling the fragment's dismiss() removes the DialogFragment itself, not just the shown
        // Dialog.
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener(this));

        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
