/*
 * Ticks the stored trigger word row off the UI thread, then refreshes the list on the UI thread in
 * onPostExecute.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import android.os.AsyncTask;

final class InitialSelectionTask extends AsyncTask<Void, Void, Void>
{
    final TriggerWordSettingsEntryFragment fragment;

    InitialSelectionTask(final TriggerWordSettingsEntryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    protected final Void doInBackground(final Void... params)
    {
        // The stored value is a row index as text, with "2" as the default; for example "1" checks
        // row 1. A non-numeric value makes parseInt throw, and an index past the last row makes
        // getItem throw.
        int position = Integer.parseInt(fragment.settingsManager.getStringOrDefault("preference_trigger_word","2"));
        
        TriggerWordEntry entry = fragment.adapter.getItem(position);
        entry.checked = true;

        return null;
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
        // doInBackground only changes the entry objects, so the rows show the tick only after this
        // notify.
        fragment.adapter.notifyDataSetChanged();
    }

   
}
