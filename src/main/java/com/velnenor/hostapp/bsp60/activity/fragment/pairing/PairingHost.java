package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.accessory.nfc.NfcStatusHolder;

/**
 * Must be implemented by the Application, since NfcPairFragment casts getApplication() to it.
 * getAccessory has the same signature as in AccessoryProvider, so one Application can serve
 * both.
 */
public interface PairingHost {

    /**
     * Get the accessory.
     * @return The accessory.
     */
    Accessory getAccessory();

    /**
     * Get the Bluetooth device registry, which pairs with the accessory.
     * @return The Bluetooth device registry.
     */
    DeviceRegistry getDeviceRegistry();

    /**
     * Get the NFC state manager.
     * @return The NFC state manager.
     */
    NfcStatusHolder getNfcManager();
}
