/*
 * Builds a low-battery alert asking the user to charge the accessory, with one OK button; unlike
 * UpdateFailedDialog it does not request a connection.
 */
package com.velnenor.hostapp.bsp60.firmware.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;

/**
 * Shows that the accessory needs to be charged
 */
public class ChargeAccessoryDialog extends BaseDialogFragment
        implements DialogInterface.OnClickListener {
    /** Tag used for identification */
    public static final String TAG = ChargeAccessoryDialog.class.getSimpleName();

    /**
     * Creates a dialog instance
     * 
     * @return a new dialog instance
     */
    public static ChargeAccessoryDialog newInstance() {
        return new ChargeAccessoryDialog();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // activity is set in onAttach, which runs before onCreateDialog, so it is non-null here.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.battery_low_dialog_title);
        builder.setMessage(getString(R.string.firmware_update_charge_accessory_text,
                getString(R.string.product_name_full)));
        // OK is the neutral button, so the inherited click handler treats it as a cancel. It
        // dismisses the dialog, finishes the host activity and clears the update notification.
        builder.setNeutralButton(android.R.string.ok, this);
        return builder.create();
    }
}
