/*
 * Timer callback that shows the pairing failure only if setup is still on the pairing progress
 * step when the timer fires.
 */
package com.velnenor.hostapp.bsp60.activity;

import java.util.TimerTask;

final class PairingTimeoutTask extends TimerTask {
    final SetupActivity activity;

    PairingTimeoutTask(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.setupStep == SetupActivity.PAIRING_PROGRESS_STEP) {
            // TimerTask runs on the timer's thread, so the view work is handed to the UI thread.
            activity.runOnUiThread(new PairingFailedRunnable(this));
        }
    }
}
