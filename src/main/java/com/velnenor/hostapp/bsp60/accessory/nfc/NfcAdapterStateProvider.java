package com.velnenor.hostapp.bsp60.accessory.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * Provides the current NFC state
 */
public final class NfcAdapterStateProvider implements NfcStateProvider {

    private Context context;

    public NfcAdapterStateProvider(Context context) {
        this.context = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final int getState() {
        // The adapter is looked up on each call, so the result follows the current setting; no NFC
        // hardware gives REQUEST_MANUAL.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);

        if (adapter == null) {
            return NfcState.REQUEST_MANUAL;
        }

        if (adapter.isEnabled()) {
            return NfcState.ON;
        }

        return NfcState.OFF;
    }

}
