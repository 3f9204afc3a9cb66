/*
 * Receives the accessory's result for a sleep-display message sent by SleepDisplaySendTask. The
 * event must be an UpdateResult, and only FAILED has an effect, which is an error log under
 * SleepDisplaySetter's tag.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.sleepdisplay;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;

final class SleepDisplayResultCallback implements UpdateResultListener {

    final SleepDisplaySendTask task;

    SleepDisplayResultCallback(SleepDisplaySendTask task) {
        this.task = task;
    }

    @Override
    public final void onEvent(final Object event) {

        UpdateResult updateResult = (UpdateResult) event;

        if (updateResult == UpdateResult.FAILED) {
            Logger.logError(SleepDisplaySetter.logTag, "Could not send action.");
        }
    }
}
