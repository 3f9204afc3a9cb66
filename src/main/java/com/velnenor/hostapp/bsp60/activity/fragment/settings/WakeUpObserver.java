/*
 * Watches the alarm provider for MainSettingsFragment and starts a new SummaryUpdateTask on each
 * change, because an AsyncTask instance runs only once.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import android.database.ContentObserver;

final class WakeUpObserver extends ContentObserver {

    final MainSettingsFragment fragment;

    WakeUpObserver(MainSettingsFragment fragment) {
        // Passing no Handler means onChange is not posted to a chosen looper.
        super(null);
        this.fragment = fragment;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        new SummaryUpdateTask(this).execute();
    }
}
