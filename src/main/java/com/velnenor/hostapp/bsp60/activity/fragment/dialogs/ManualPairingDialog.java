/*
 * Shows manual pairing instructions with a button that opens the system Bluetooth settings and an
 * OK button, and both paths end with the dialog closing. BluetoothSettingsClickListener starts the
 * settings screen from this fragment, so the result comes back to onActivityResult here. A
 * matching BLUETOOTH_SETTINGS_REQUEST_CODE dismisses the dialog; any other code goes to the
 * superclass.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.utils.views.MaterialDialogBuilder;

/**
 * Shows the dialog for manual pairing information.
 */
public class ManualPairingDialog extends DialogFragment {
    /**
     * Passed by BluetoothSettingsClickListener. Other codes go to super and leave the dialog open.
     */
    static final int BLUETOOTH_SETTINGS_REQUEST_CODE = 96210001;

    public static final String TAG = ManualPairingDialog.class.getSimpleName();

    /**
     * @return The new instance.
     */
    public static ManualPairingDialog newInstance() {
        return new ManualPairingDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Bluetooth settings closed, we're done.
        if (requestCode == BLUETOOTH_SETTINGS_REQUEST_CODE) {
            dismiss();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = getActivity().getLayoutInflater().inflate(R.layout.dialog_manual_pairing, null);
        content.findViewById(R.id.button_bt_settings).setOnClickListener(new BluetoothSettingsClickListener(this));

        MaterialDialogBuilder builder = new MaterialDialogBuilder(getActivity())
                .setTitle(R.string.subtitle_pair_manually);
        builder.contentView = content;
        // OkClickListener only dismisses, so pressing OK and returning from settings end the same
        // way.
        return builder.setPositiveButton(android.R.string.ok, new OkClickListener(this))
                .create();
    }
}
