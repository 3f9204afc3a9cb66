/*
 * Tells the user the accessory firmware is up to date. It sets the host activity's result to
 * RESULT_OK whether the dialog is cancelled, clicked or dismissed, then leaves closing to the base
 * class.
 */
package com.velnenor.hostapp.bsp60.firmware.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;

/**
 * Shows that the software version is up-to-date.
 */
public class UpToDateDialog extends BaseDialogFragment implements DialogInterface.OnClickListener {
    /** Tag used for identification */
    public static final String TAG = UpToDateDialog.class.getSimpleName();

    /**
     * Creates a dialog instance
     *
     * @return a new dialog instance
     */
    public static UpToDateDialog newInstance() {
        return new UpToDateDialog();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Intent result = new Intent();
        // The result is set before super.onCancel finishes the activity, so the caller receives
        // it.
        getActivity().setResult(Activity.RESULT_OK, result);
        super.onCancel(dialog);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent result = new Intent();
        // OK is neutral, so super.onClick routes to onCancel, which sets the same result again;
        // the repeat is harmless.
        getActivity().setResult(Activity.RESULT_OK, result);
        super.onClick(dialog, which);
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(getString(R.string.firmware_update_dialog_up_to_date_title,
                getString(R.string.product_name_full)));
        builder.setMessage(R.string.firmware_update_download_complete);
        builder.setNeutralButton(android.R.string.ok, this);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // onDismiss can run after the fragment is detached, when getActivity() returns null, so
        // the result is set only while attached.
        if (isAdded()) {
            Intent result = new Intent();
            getActivity().setResult(Activity.RESULT_OK, result);
        }
        super.onDismiss(dialog);
    }
}
