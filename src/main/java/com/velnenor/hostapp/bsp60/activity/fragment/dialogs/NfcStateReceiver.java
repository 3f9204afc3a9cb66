package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Refreshes the NFC instructions of the dialog when the NFC adapter state changes.
 */
final class NfcStateReceiver extends BroadcastReceiver {
    final NfcPairingDialog dialog;

    NfcStateReceiver(NfcPairingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        dialog.updateNfcState();
    }
}
