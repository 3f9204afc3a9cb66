package com.velnenor.hostapp.bsp60.logging;

import com.velnenor.metrics.MetricsLogger;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

/**
 * Listener for PowerState. Logs events to be sent to IDD.
 */
public final class AccessoryMetricsListener implements PowerListener {

    private final Accessory accessory;

    /**
     * Create a new listener for PowerState. Logs events to be sent to IDD.
     *
     * @param accessory the Accessory that will be used to get the values to be logged.
     */
    public AccessoryMetricsListener(Accessory accessory) {
        this.accessory = accessory;
    }

    @Override
    public void onEvent(Object event) {
        // Only PowerState events are expected; anything else fails the cast.
        PowerState state = (PowerState) event;

        // Battery level is logged only while connected.
        if (state.isConnected()) {
            logEvent(state);
        }
    }

    private void logEvent(PowerState state) {
        // Product ID, software version and address fill the event's name, title and url. An empty
        // value or an invalid address drops the event.
        MetricsLogger.logEvent(
                accessory.getProductId(),
                accessory.getSoftwareVersion(),
                accessory.getBluetoothAddress(),
                state.getLevel());
    }
}
