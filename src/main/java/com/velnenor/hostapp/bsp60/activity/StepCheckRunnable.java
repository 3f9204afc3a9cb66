/*
 * Advances setup one step, but only while it is still at the pairing or pairing progress step; if
 * setup has already moved on, running it does nothing.
 */
package com.velnenor.hostapp.bsp60.activity;

final class StepCheckRunnable implements Runnable {
    final SetupActivity activity;

    StepCheckRunnable(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.setupStep == SetupActivity.PAIRING_STEP
                || activity.setupStep == SetupActivity.PAIRING_PROGRESS_STEP) {
            activity.advanceSetupStep();
        }
    }
}
