package com.velnenor.hostapp.bsp60.accessory;

/**
 * Connection states returned by {@link Accessory#getConnectionState()}.
 */
public final class AccessoryState {

    /** Not started, or stopped. */
    public static final int STOPPED = 0;

    /** Started, waiting for a link to the accessory. */
    public static final int DISCONNECTED = 1;

    /** Linked to the accessory. */
    public static final int CONNECTED = 2;

    private AccessoryState() {
    }
}
