/*
 * Guides NFC touch pairing by showing one of two instruction layouts, depending on whether the NFC
 * adapter is on, plus a status line for Bluetooth pairing progress. While resumed, the fragment is
 * registered as a BluetoothDeviceListener with the Application's DeviceRegistry and has a receiver
 * for NFC adapter state broadcasts. onPause removes both, so callbacks arrive only between
 * onResume and onPause. Bonding progress updates the status text, a completed bond closes the
 * dialog, and returning from NFC settings re-reads the adapter state.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.BluetoothDeviceListener;
import com.velnenor.hostapp.bsp60.utils.views.MaterialDialogBuilder;

/**
 * Shows the dialog for NFC instructions.
 */
public class NfcPairingDialog extends DialogFragment implements BluetoothDeviceListener {
    /**
     * Passed by NfcSettingsClickListener, so returning from settings refreshes the instructions.
     */
    static final int NFC_SETTINGS_REQUEST_CODE = 96210002;

    public static final String TAG = NfcPairingDialog.class.getSimpleName();

    /**
     * Found in onCreateDialog; updateNfcState and the pairing callbacks depend on these views
     * being set first.
     */
    private TextView statusText = null;
    private LinearLayout enabledLayout = null;
    private LinearLayout disabledLayout = null;
    /**
     * Created with the fragment, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver nfcStateReceiver = new NfcStateReceiver(this);

    /**
     * @return The new instance.
     */
    public static NfcPairingDialog newInstance() {
        return new NfcPairingDialog();
    }

    /**
     * Shows exactly one of the two layouts, based on the adapter's current enabled state; called
     * at creation and again after the settings screen returns.
     */
    final void updateNfcState() {
        if (NfcAdapter.getDefaultAdapter(getActivity()).isEnabled()) {
            enabledLayout.setVisibility(View.VISIBLE);
            disabledLayout.setVisibility(View.GONE);
        } else {
            enabledLayout.setVisibility(View.GONE);
            disabledLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onBondingStarted(BluetoothDevice device) {
        statusText.setText(R.string.status_pairing);
    }

    @Override
    public final void onAccessoryBonded(BluetoothDevice device) {
        // The bonded accessory closes the dialog.
        dismiss();
    }

    @Override
    public final void onPairingFailed(BluetoothDevice device) {
        statusText.setText(R.string.status_pairing_failed);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NFC settings closed, update instructions.
        if (requestCode == NFC_SETTINGS_REQUEST_CODE) {
            updateNfcState();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = getActivity().getLayoutInflater().inflate(R.layout.dialog_nfc_touch, null);
        enabledLayout = (LinearLayout) content.findViewById(R.id.ll_nfc_enabled);
        disabledLayout = (LinearLayout) content.findViewById(R.id.ll_nfc_disabled);

        // Must come after both layouts are assigned, because updateNfcState dereferences them.
        updateNfcState();

        // Assigned here, before onResume registers the device listener whose callbacks write to
        // it.
        statusText = ((TextView) content.findViewById(R.id.nfc_touch_result_text));
        content.findViewById(R.id.button_nfc_settings).setOnClickListener(new NfcSettingsClickListener(this));

        MaterialDialogBuilder builder = new MaterialDialogBuilder(getActivity())
                .setTitle(R.string.title_pair_and_connect);
        builder.contentView = content;
        return builder.setPositiveButton(android.R.string.ok, new NfcDoneClickListener(this))
                .create();
    }

    @Override
    public void onPause() {
        super.onPause();
        ((PairingManagerProvider)getActivity().getApplication()).getDeviceRegistry().removeListener(this);
        // Paired with the registerReceiver call in onResume, so each resume and pause cycle
        // registers once and unregisters once.
        getActivity().unregisterReceiver(nfcStateReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PairingManagerProvider)getActivity().getApplication()).getDeviceRegistry().addListener(this);
        // The filter admits only the NFC adapter state change action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED);
        getActivity().registerReceiver(nfcStateReceiver, intentFilter);
    }
}
