/*
 * Timer task that calls NfcPairFragment.advanceIntroduction once NFC_DELAY has elapsed; it runs on
 * the Timer thread, not the UI thread.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import java.util.TimerTask;

final class PairingDelayTask extends TimerTask {

    final NfcPairFragment fragment;

    PairingDelayTask(NfcPairFragment nfcPairFragment) {
        this.fragment = nfcPairFragment;
    }

    /** {@inheritDoc} */
    @Override
    public final void run() {

        fragment.advanceIntroduction();
    }

}
