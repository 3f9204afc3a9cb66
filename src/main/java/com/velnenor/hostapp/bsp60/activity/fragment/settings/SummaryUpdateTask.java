/*
 * Rebuilds the smart wake-up summary off the main thread when WakeUpObserver reports an alarm
 * change. It then sets the summary on the preference in onPostExecute, which AsyncTask runs on the
 * main thread.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import android.os.AsyncTask;
import android.preference.Preference;

final class SummaryUpdateTask extends AsyncTask<Void, Void, CharSequence> {

    final WakeUpObserver observer;

    SummaryUpdateTask(WakeUpObserver observer) {
        super();
        this.observer = observer;
    }

    @Override
    protected final CharSequence doInBackground(Void... params) {
        return WakeUpSummaryFormatter.buildSummary(
                observer.fragment.context, observer.fragment.wakeUpController, observer.fragment.accessoryManager);
    }

    @Override
    protected final void onPostExecute(CharSequence summary) {
        // Looks the preference up again when the result is delivered, instead of keeping a
        // reference to it.
        Preference smartWakeUpPref = observer.fragment.findPreference("preference_smart_wake_up");
        smartWakeUpPref.setSummary(summary);
    }
}
