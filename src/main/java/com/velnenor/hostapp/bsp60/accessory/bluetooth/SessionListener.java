package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

/**
 * Listener for the messages and read errors of a MessageReader.
 */
public interface SessionListener
{
    /**
     * Both callbacks run on the read loop thread. Errors repeat every second while reads keep
     * failing.
     */
    void onMessage(AccessoryMessage msg);
    void onConnectionError();
}
