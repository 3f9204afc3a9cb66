package com.velnenor.hostapp.bsp60.accessory;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceListener {

    void onBondingStarted(BluetoothDevice device);

    void onAccessoryBonded(BluetoothDevice device);


    /**
     * Bonding failed, could not start, or ended with a device that is not the accessory.
     */
    void onPairingFailed(BluetoothDevice device);
}
