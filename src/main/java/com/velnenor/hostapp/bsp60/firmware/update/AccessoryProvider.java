package com.velnenor.hostapp.bsp60.firmware.update;

import com.velnenor.hostapp.bsp60.accessory.Accessory;

/**
 * Interface defining an accessory provider
 */
public interface AccessoryProvider {
    /**
     * Request an accessory
     * 
     * @return an accessory
     */
    public Accessory getAccessory();
}
