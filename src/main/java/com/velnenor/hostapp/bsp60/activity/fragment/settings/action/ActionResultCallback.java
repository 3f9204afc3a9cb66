/*
 * Receives the accessory's result for an action-settings message sent by ActionSettingsSender. The
 * event must be an UpdateResult, and only FAILED has an effect, which is an error log under the
 * sender's tag.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.action;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;

final class ActionResultCallback implements UpdateResultListener {

    final ActionSettingsSender sender;

    ActionResultCallback(ActionSettingsSender caller) {
        sender = caller;
    }

    @Override
    public final void onEvent(final Object event) {

        UpdateResult updateResult = (UpdateResult) event;

        if (updateResult == UpdateResult.FAILED) {
            Logger.logError(ActionSettingsSender.logTag, "Could not send action.");
        }
    }
}
