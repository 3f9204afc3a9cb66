/*
 * Shows the chosen trigger word as its preference's summary. The stored choice is read in the
 * background and mapped to its display entry, which onPostExecute then sets on the preference.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import android.os.AsyncTask;
import android.preference.Preference;

import com.velnenor.hostapp.bsp60.R;

final class TriggerWordSummaryTask extends AsyncTask<Preference, Void, String> {

    private Preference preference;
    final MainSettingsFragment fragment;

    TriggerWordSummaryTask(MainSettingsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected final String doInBackground(Preference... params) {
        // Kept in a field because onPostExecute receives only the result.
        preference = params[0];
        // The stored value must be a decimal index into the entries array. With nothing stored,
        // "2" selects the third entry.
        int index = Integer.parseInt(fragment.settingsStore
                .getStringOrDefault("preference_trigger_word", "2"));
        // The application context kept at attach: the fragment may be detached by now.
        String[] triggerWordEntries = fragment.context.getResources().getStringArray(R.array.entries_trigger_word);
        return triggerWordEntries[index];
    }

    @Override
    protected final void onPostExecute(String summary) {
        preference.setSummary(summary);
    }
}
