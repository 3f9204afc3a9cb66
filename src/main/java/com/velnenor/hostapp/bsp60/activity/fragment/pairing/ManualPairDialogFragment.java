/*
 * Shows a dialog for manual pairing through the Bluetooth settings and reports the outcome to a
 * target fragment under a request code. It listens for accessory connection only while resumed,
 * registering in onResume and removing itself in onPause through the application's
 * AccessoryProvider. A connection, or a return from Bluetooth settings, dismisses the dialog and
 * reports RESULT_OK. The cancel button and Back report RESULT_CANCELED through CancelClickListener
 * and BackKeyListener.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;

public class ManualPairDialogFragment extends DialogFragment implements ConnectionStateListener {

    static final Class LOG_CLASS = ManualPairDialogFragment.class;

    /** Request code under which the target fragment receives the result of this dialog. */
    static final int REQUEST_CODE = 669874147;

    /** Request code for the Bluetooth settings screen. */
    static final int B_SETTINGS_REQ_CODE = 681765871;

    /**
     * Copied from the arguments in onCreateDialog and used for every result sent to the target; it
     * is 0 until then.
     */
    int requestCode;

    /**
     * Create a new instance of this fragment.
     * @param targetFragment The Fragment that will be notified of the result
     *                       of this dialog.
     * @return A new instance of the fragment.
     */
    public static ManualPairDialogFragment newInstance(Fragment targetFragment) {
        ManualPairDialogFragment fragment = new ManualPairDialogFragment();
        Bundle result = new Bundle();
        // Stored in the arguments so onCreateDialog can read it back; the same value is also
        // registered through setTargetFragment.
        result.putInt("request_code", REQUEST_CODE);
        fragment.setArguments(result);
        fragment.setTargetFragment(targetFragment, REQUEST_CODE);
        return fragment;
    }

    @Override
    public final void onConnected(Accessory source) {
        // Acts only while resumed, the same span during which this listener is registered.
        if (isResumed()) {
            dismiss();
            // NfcPairFragment ignores RESULT_OK for this code and only acts on RESULT_CANCELED.
            getTargetFragment().onActivityResult(requestCode, Activity.RESULT_OK, null);
        }
    }

    @Override
    public final void onDisconnected(Accessory source) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Return value from the BT settings
        if (requestCode == B_SETTINGS_REQ_CODE) {
            dismiss();
            // Any return from settings counts as RESULT_OK, whatever resultCode the settings
            // screen gave.
            getTargetFragment().onActivityResult(this.requestCode, Activity.RESULT_OK, null);
        } else {
            // Other request codes get the default handling.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** {@inheritDoc} */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        requestCode = getArguments().getInt("request_code");
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View root = inflater.inflate(R.layout.dialog_setup_pair_and_connect_manually, null);

        View bluetoothDevicesButton = root.findViewById(R.id.buttonBluetoothDevices);
        bluetoothDevicesButton.setOnClickListener(new BluetoothSettingsClickListener(this));

        AlertDialog result = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.title_pair_and_connect)
                    .setView(root)
                    .setNegativeButton(android.R.string.cancel, new CancelClickListener(this))
                    .create();
        // Touching outside does not close the dialog, so the user has to close it by a path that
        // reports a result.
        result.setCanceledOnTouchOutside(false);
        result.setOnKeyListener(new BackKeyListener(this));
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        super.onPause();
        AccessoryProvider accessoryProvider =
                (AccessoryProvider) getActivity().getApplication();
        Accessory accessoryManager = accessoryProvider.getAccessory();
        // Pairs with addStateListener in onResume, so connection callbacks reach this dialog only
        // while it is resumed.
        accessoryManager.removeStateListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();
        AccessoryProvider accessoryProvider =
                (AccessoryProvider) getActivity().getApplication();
        Accessory accessoryManager = accessoryProvider.getAccessory();
        accessoryManager.addStateListener(this);
    }

}
