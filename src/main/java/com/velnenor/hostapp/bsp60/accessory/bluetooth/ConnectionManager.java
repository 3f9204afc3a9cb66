/*
 * Holds the state shared by both connection directions: the listener, one connector, and a server
 * and a client controller that each reach back through this manager. The accept loop listens on
 * SERVER_UUID, and saved-device connects target CLIENT_UUID.
 */
package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import com.velnenor.hostapp.bsp60.application.BluetoothConnector;

import java.util.UUID;

public class ConnectionManager {
    final static Class TAG = ConnectionManager.class;
    final static UUID SERVER_UUID = UUID.fromString("9F890102-3c51-11e1-8d8d-001cc4d601d8");
    final static UUID CLIENT_UUID = UUID.fromString("9F890103-3c51-11e1-8d8d-001cc4d601d8");
    final ConnectionListener listener;
    final ServerSocketController serverController;
    final ClientSocketController clientController;
    final BluetoothConnector connector = new BluetoothAdapterWrapper();

    public ConnectionManager(ConnectionListener connectionlistener) {
        listener = connectionlistener;
        serverController = new ServerSocketController(this);
        clientController = new ClientSocketController(this);
    }
}
