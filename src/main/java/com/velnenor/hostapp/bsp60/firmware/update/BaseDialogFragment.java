package com.velnenor.hostapp.bsp60.firmware.update;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.firmware.UpdateNotification;

/**
 * Super class for providing common features of all dialogs in this package.
 */
public abstract class BaseDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {
    /**
     * Set in onAttach and cleared in onDetach, so subclasses can only use it while the fragment is
     * attached.
     */
    protected Activity activity;


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Dismisses without throwing even if the host state has already been saved.
        dismissAllowingStateLoss();
        // Every cancel ends the host activity. Back, touching outside the dialog and any
        // non-positive button all close the screen.
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button keeps the host activity running. Neutral and negative buttons
        // go through onCancel.
        if (DialogInterface.BUTTON_POSITIVE == which) {
            dismissAllowingStateLoss();
        } else {
            onCancel(dialog);
        }
        // Clear onscreen notification
        UpdateNotification.cancelNotification(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public int show(final FragmentTransaction transaction, final String tag) {
        // Stays -1 when showing is rejected with IllegalStateException, instead of a back stack
        // id.
        int result = -1;
        try {
            result = super.show(transaction, tag);
        } catch (IllegalStateException e) {
            // Ignored when the dialog cannot be shown in the current state
        }

        return result;
    }

    @Override
    public void show(final FragmentManager manager, final String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            // Ignored when the dialog cannot be shown in the current state
        }
    }
}
