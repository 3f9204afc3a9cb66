/*
 * Writes the clicked row position to the trigger word preference on a background thread. When the
 * store reports the change, the fragment's listener updates the list and the accessory.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import android.os.AsyncTask;

final class SaveTriggerWordTask extends AsyncTask<Integer, Void, Void>
{
    final TriggerWordSettingsEntryFragment fragment;

    SaveTriggerWordTask(final TriggerWordSettingsEntryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    protected final Void doInBackground(final Integer... params)
    {
        // Stored as text, so position 0 becomes "0", the same form that InitialSelectionTask and
        // onSharedPreferenceChanged parse back.
        fragment.settingsManager.putString("preference_trigger_word", params[0].toString());

        return null;
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
    }

   
}
