/*
 * Receives connected sockets from both controllers and the failures of client connection attempts.
 */
package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothSocket;

public interface ConnectionListener
{

    public abstract void onSocketConnected(BluetoothSocket socket);

    public abstract void onConnectionFailed();
}
