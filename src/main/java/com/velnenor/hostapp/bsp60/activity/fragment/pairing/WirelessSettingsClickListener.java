/*
 * Opens the system wireless settings screen, tagged with NFC_REQ_CODE, so that
 * NfcPairFragment.onActivityResult applies the current NFC state on return.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.content.Intent;
import android.view.View;

final class WirelessSettingsClickListener implements View.OnClickListener {

    final NfcPairFragment fragment;

    WirelessSettingsClickListener(NfcPairFragment nfcPairFragment) {
        this.fragment = nfcPairFragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        Intent settingsIntent = new Intent("android.settings.WIRELESS_SETTINGS");
        fragment.startActivityForResult(settingsIntent, NfcPairFragment.NFC_REQ_CODE);
    }

}
