package com.velnenor.hostapp.bsp60.accessory;

public interface DeviceRegistry {

    /**
     * Listeners receive connect, disconnect and bond callbacks for Bluetooth devices.
     */
    void addListener(BluetoothDeviceListener listener);

    /**
     * Switches Bluetooth on if needed and pairs with the device at this address: a device still
     * bonding or already bonded is reported to the listeners, any other is asked to bond.
     * An address that is not a Bluetooth address throws IllegalArgumentException.
     *
     * @return false if bonding could not be started
     */
    boolean pair(String address);

    boolean isBluetoothEnabled();

    void removeListener(BluetoothDeviceListener listener);
}
