/*
 * Receives the outcome of sending one wake-up alarm to the accessory and logs an error only when
 * that outcome is FAILED; every other result is ignored.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;

final class AlarmSendCallback implements UpdateResultListener {
    final WakeUpAlarmController owner;
    AlarmSendCallback(final WakeUpAlarmController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEvent(final Object event) {
        // An event of any other type throws ClassCastException here.
        final UpdateResult r = (UpdateResult) event;
        if (r == UpdateResult.FAILED) {
            Logger.logError(WakeUpAlarmController.TAG, "Could not send wakeup alarm message.");
        }
    }
}
