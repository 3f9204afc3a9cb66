package com.velnenor.hostapp.bsp60.accessory.power;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;

/**
 * Power state of the connected accessory. The accessory's battery reports set it; a disconnect
 * clears it.
 */
public class PowerAccessoryController extends BasePowerController implements ConnectionStateListener {

    public PowerAccessoryController() {
        super();
    }

    /**
     * The level is unknown until the accessory's first battery report.
     */
    @Override
    public void onConnected(Accessory accessory) {
    }

    @Override
    public void onDisconnected(Accessory accessory) {
        setState(PowerState.DISCONNECTED);
    }
}
