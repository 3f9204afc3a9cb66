package com.velnenor.hostapp.bsp60.firmware;

import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

/**
 * Power state listener for the firmware update service.
 */
final class AccessoryUpdateListener implements PowerListener {
    /** Service that uses this listener. */
    final FirmwareUpdateService service;

    /**
     * Create listener.
     * 
     * @param service
     *            Service in question.
     */
    AccessoryUpdateListener(FirmwareUpdateService service) {
        this.service = service;
    }

    @Override
    public final void onEvent(Object data) {
        final PowerState state = (PowerState) data;
        // Disconnected events are ignored, and the listener stays registered until a connected
        // state arrives.
        if (state.isConnected()) {
            // Check if we can perform an update now.
            service.cancelRetry();
            // Unregisters itself so that one connection triggers only one start attempt.
            service.accessory.removeListener(this);

            // When startUpdate returns false, the service stops itself.
            if (!service.startUpdate()) {
                service.stopSelf();
            }
        }
    }
}
