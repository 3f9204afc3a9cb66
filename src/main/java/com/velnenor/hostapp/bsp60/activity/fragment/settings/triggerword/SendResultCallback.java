/*
 * Receives the outcome of sending the trigger word to the accessory and logs an error only when
 * the send failed; every other result passes without action.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;

final class SendResultCallback implements UpdateResultListener
{
	
    final SendTriggerWordTask task;

    SendResultCallback(final SendTriggerWordTask task)
    {
        this.task = task;
    }

    @Override
    public final void onEvent(final Object event)
    {
        
        // The cast throws ClassCastException if the event is not an UpdateResult.
        UpdateResult result = (UpdateResult) event;
        if (result == UpdateResult.FAILED) {
            Logger.logError(TriggerWordController.logTag, "Could not send action.");
        }
    }
}
