package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

/**
 * Listener for messages received from an accessory.
 *
 */
public interface MessageListener {

    /**
     * AccessoryConnection.dispatch also calls this directly on its BadStateMonitor.
     */
    void onMessage(AccessoryMessage motionData);
}
