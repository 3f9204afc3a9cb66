/*
 * Opens the manual pairing dialog from the link on the NFC pairing page; showManualDialog adds
 * nothing if one is already present.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.view.View;

final class ManualLinkClickListener implements View.OnClickListener {

    final NfcPairFragment fragment;

    ManualLinkClickListener(NfcPairFragment nfcPairFragment) {
        this.fragment = nfcPairFragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void onClick(View v) {
        fragment.showManualDialog();
    }


}
