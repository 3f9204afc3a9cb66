package com.velnenor.hostapp.bsp60.application;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;
import java.util.UUID;

/**
 * Interface for connecting via Bluetooth.
 **/
public interface BluetoothConnector {

    /**
     * Find a BluetoothDevice by its address.
     * 
     * @param address The device's Bluetooth address.
     * @return The device.
     */
    BluetoothDevice findDevice(String address);

    /**
     * Check if BT adapter is enabled.
     * @return True if enabled, false otherwise.
     */
    boolean isEnabled();

    /**
     * Enables the BT adapter.
     */
    void enable();

    /**
     * Create a listening Bluetooth server socket.
     *
     * @param name The name of the socket
     * @param uuid The uuid
     * @return A BluetoothServerSocket
     * @throws IOException On error
     */
    BluetoothServerSocket listenServerSocket(String name, UUID uuid) throws IOException;

}
