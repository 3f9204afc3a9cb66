/*
 * Rejects any message that carries a network part by throwing IllegalArgumentException, which
 * propagates to whatever called onMessage. Messages without that part return with no effect.
 */
package com.velnenor.hostapp.bsp60.application.handlers;

import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

/**
 * Rejects smart wakeup messages. The host application does not handle
 * these messages.
 */

public class SmartWakeUpRejectHandler implements MessageListener {

    private static final String TAG = SmartWakeUpRejectHandler.class.getSimpleName();

    private final UpdateController accessory;

    public SmartWakeUpRejectHandler(UpdateController accessory) {
        this.accessory = accessory;
    }

    @Override
    public final void onMessage(AccessoryMessage message) {
        // Only this one part is checked, so a message with other parts and no network part is
        // ignored.
        if (message.hasNetwork()) {
            throw new IllegalArgumentException("Host app does not handle smart wake up messages");
        }
    }
}
