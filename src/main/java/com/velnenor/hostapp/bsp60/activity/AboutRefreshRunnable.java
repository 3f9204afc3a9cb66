package com.velnenor.hostapp.bsp60.activity;

/**
 * Lets refreshList run on the UI thread.
 */
final class AboutRefreshRunnable implements Runnable {
    final AboutActivity activity;

    AboutRefreshRunnable(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.refreshList();
    }
}
