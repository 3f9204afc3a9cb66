/*
 * Reports a failed firmware update. Its OK button is neutral, so the inherited handler first asks
 * the accessory to connect, then dismisses the dialog, finishes the host activity and clears the
 * update notification.
 */
package com.velnenor.hostapp.bsp60.firmware.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;

/**
 * Shows that update has failed.
 */
public class UpdateFailedDialog extends BaseAccessoryDialogFragment {
    /** Tag used for identification */
    public static final String TAG = UpdateFailedDialog.class.getSimpleName();

    /**
     * Creates a dialog instance
     * 
     * @return a new dialog instance
     */
    public static UpdateFailedDialog newInstance() {
        return new UpdateFailedDialog();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The title reuses the same string resource as UpToDateDialog, with the full product name
        // filled in.
        builder.setTitle(getString(R.string.firmware_update_dialog_up_to_date_title,
                getString(R.string.product_name_full)));
        // The message also inserts the full product name into its format placeholder.
        builder.setMessage(getString(R.string.firmware_update_unsuccessful,
                getString(R.string.product_name_full)));
        builder.setNeutralButton(android.R.string.ok, this);
        return builder.create();
    }
}
