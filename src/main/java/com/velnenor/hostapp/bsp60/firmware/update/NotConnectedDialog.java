package com.velnenor.hostapp.bsp60.firmware.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.R;

/**
 * Shows that accessory is not connected
 */
public class NotConnectedDialog extends BaseDialogFragment {
    /** Tag used for identification */
    public static final String TAG = NotConnectedDialog.class.getSimpleName();

    /**
     * Creates a dialog instance
     * 
     * @return a new dialog instance
     */
    public static NotConnectedDialog newInstance() {
        return new NotConnectedDialog();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // Uses getActivity() where other dialogs use the field. Both refer to the same host while
        // the fragment is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.not_connected_dialog_title);
        builder.setMessage(getString(R.string.not_connected_dialog_text));
        // OK is neutral, so it cancels the dialog and finishes the activity. This dialog does not
        // reconnect the accessory.
        builder.setNeutralButton(android.R.string.ok, this);
        return builder.create();
    }
}
