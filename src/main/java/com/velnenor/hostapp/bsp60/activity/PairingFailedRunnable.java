package com.velnenor.hostapp.bsp60.activity;

import android.view.View;

import com.velnenor.hostapp.bsp60.R;

/**
 * Runs on the UI thread after the pairing timeout. It reaches the activity through the task.
 */
final class PairingFailedRunnable implements Runnable {
    final PairingTimeoutTask task;

    PairingFailedRunnable(PairingTimeoutTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        View instructionView = task.activity.findViewById(R.id.ll_bt_pairing_failed_body);
        instructionView.setVisibility(View.GONE);
        // Returns to the pairing step once the failure body is hidden.
        SetupActivity.goBackOneStep(task.activity);
    }
}
