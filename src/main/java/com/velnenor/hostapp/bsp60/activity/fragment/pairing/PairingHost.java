package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.accessory.nfc.NfcStatusHolder;

/**
 * Must be implemented by the Application, since NfcPairFragment casts getApplication() to it.
 * getAccessoryManager has the same signature as in AccessoryProvider, so one Application can serve
 * both.
 */
public interface PairingHost {

    /**
     * Get the accessory manager.
     * @return The accessory manager.
     */
    Accessory getAccessoryManager();

    /**
     * Get the BT state manager.
     * @return The BT state manager.
     */
    DeviceRegistry getPairingManager();

    /**
     * Get the NFC state manager.
     * @return The NFC state manager.
     */
    NfcStatusHolder getNfcManager();
}
