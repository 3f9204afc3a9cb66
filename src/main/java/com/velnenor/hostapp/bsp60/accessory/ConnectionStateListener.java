package com.velnenor.hostapp.bsp60.accessory;

/**
 * Accessory connected state listener interface.
 *
 */
public interface ConnectionStateListener {

    /**
     * Method called when an accessory gets connected.
     *
     * @param accessory The {@link Accessory} that generated the event.
     */
    void onConnected(Accessory accessory);

    /**
     * Method called when an accessory gets disconnected.
     *
     * @param accessory The {@link Accessory} that generated the event.
     */
    void onDisconnected(Accessory accessory);
}
