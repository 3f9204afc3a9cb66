package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;

/**
 * Implemented by the Application class.
 * Lets Android activities/views get the Bluetooth device registry, which pairs devices.
 */
public interface PairingManagerProvider {
    /**
     * The Application must implement this; NfcPairingDialog casts to it on every resume and pause.
     */
    DeviceRegistry getDeviceRegistry();
}
