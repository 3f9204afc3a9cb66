/*
 * Reads the stored display-in-sleep value on an AsyncTask background thread and sends it to the
 * accessory as a pattern request, with SleepDisplayResultCallback logging a failed result. It
 * reads its collaborators from the package-private fields of the SleepDisplaySetter that started
 * it.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.sleepdisplay;

import android.os.AsyncTask;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.PatternRequest;
import com.velnenor.hostapp.bsp60.charging.PatternType;

final class SleepDisplaySendTask extends AsyncTask<Void, Void, Void> {

    final SleepDisplaySetter owner;

    SleepDisplaySendTask(SleepDisplaySetter caller) {
        super();
        owner = caller;
    }

    @Override
    protected final Void doInBackground(final Void... params) {
        if (owner.context == null || owner.accessoryManager == null || owner.settingsStore == null) {
            Logger.logError(SleepDisplaySetter.logTag, "parameter error");
            return null;
        }
        // Uses pattern number 0 when the setting is on or unset, since it defaults to true, and
        // pattern number 1 when it is off.
        PatternType pattern = PatternType.forNumber(0);
        if (!owner.settingsStore.getBoolean("preference_display_in_sleep", true)) {
            pattern = PatternType.forNumber(1);
        }
        PatternRequest patternRequest = PatternRequest.newBuilder().setPattern(pattern).buildPartial();

        // -1 means the initialization state has not been checked yet
        boolean initialized = true;
        // Only 1 or the unchecked -1 pass. The value -1 is marked as 1 without a check, and other
        // values throw from the background thread.
        byte initState = patternRequest.memoizedIsInitialized;
        if (initState != -1) {
            if (initState != 1) {
                initialized = false;
            }
        } else {
            patternRequest.memoizedIsInitialized = 1;
        }
        if (!initialized) {
            throw new com.dorrotra.runtime.MissingFieldsException();
        }
        AccessoryMessage motionData = AccessoryMessage.newBuilder().setPatternRequest(patternRequest).buildPartial();

        owner.accessoryManager.sendWithCallback(motionData, new SleepDisplayResultCallback(this));
        return null;
    }

    /**
     * Nothing is reported back to the main thread.
     */
    @Override
    protected final void onPostExecute(final Void result) {
    }
}
