package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import com.velnenor.hostapp.bsp60.accessory.Accessory;

/**
 * Must be implemented by the Application; ManualPairDialogFragment casts getApplication() to it.
 */
public interface AccessoryProvider {

    /**
     * Get the accessory.
     * @return The accessory.
     */
    Accessory getAccessory();

}
