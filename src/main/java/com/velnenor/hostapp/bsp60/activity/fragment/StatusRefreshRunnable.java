/*
 * Runs updateStatus on the fragment; postRefresh posts it so the redraw happens on the UI thread.
 */
package com.velnenor.hostapp.bsp60.activity.fragment;

final class StatusRefreshRunnable implements Runnable {
    final SetupStatusFragment fragment;

    StatusRefreshRunnable(SetupStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.updateStatus();
    }
}
