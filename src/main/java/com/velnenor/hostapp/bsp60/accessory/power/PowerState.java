package com.velnenor.hostapp.bsp60.accessory.power;

/**
 * Battery state of the accessory, as last reported by it.
 */
public final class PowerState {

    /**
     * The state while no accessory is connected: no level is known.
     */
    public static final PowerState DISCONNECTED = new PowerState(false, 0, false);

    private final boolean connected;
    private final int level;
    private final boolean charging;

    public PowerState(boolean connected, int level, boolean charging) {
        this.connected = connected;
        this.level = level;
        this.charging = charging;
    }

    /**
     * True when the level and charging state come from a connected accessory.
     */
    public boolean isValid() {
        return connected;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isCharging() {
        return charging;
    }

    /**
     * @return the battery level in percent, 0 to 100.
     */
    public int getLevel() {
        return level;
    }
}
