package com.velnenor.hostapp.bsp60.accessory;

public interface DeviceRegistry {

    /**
     * Listeners receive connect, disconnect and bond callbacks for Bluetooth devices.
     */
    void addListener(BluetoothDeviceListener listener);

    boolean isKnownAddress(String address);

    boolean hasAccessory();

    void removeListener(BluetoothDeviceListener listener);
}
