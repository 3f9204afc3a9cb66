/*
 * Completion listener for the time message sent by AccessoryFeatureController: a SUCCEEDED result
 * removes SEND_TIME from the owner's pending steps, and any other result leaves the step pending.
 */
package com.velnenor.hostapp.bsp60.application;

import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

import java.util.Date;

final class SendTimeCallback implements UpdateResultListener {
    final AccessoryFeatureController owner;
    final Date sentAt;
    final AccessoryMessage request;

    SendTimeCallback(AccessoryFeatureController owner, Date sentAt, AccessoryMessage request) {
        this.owner = owner;
        this.sentAt = sentAt;
        this.request = request;
        return;
    }

    @Override
    public final void onEvent(final Object resultObject) {
        // The result object is cast to UpdateResult, so a result of any other type throws
        // ClassCastException.
        if ((UpdateResult) resultObject != UpdateResult.SUCCEEDED) {
            return;
        }
        owner.removeStep(Step.SEND_TIME);
        return;
    }
}
