package com.velnenor.hostapp.bsp60.accessory;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDeviceListener {

    void onDeviceConnected(BluetoothDevice device);

    void onDeviceDisconnected(BluetoothDevice device);


    /**
     * Bonding is reported separately from connection and disconnection.
     */
    void onDeviceBonded(BluetoothDevice device);
}
