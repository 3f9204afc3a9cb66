package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import com.velnenor.hostapp.bsp60.accessory.AccessoryConnection;

/**
 * Starts the accessory link off the main thread: the server loop and a connect to the saved
 * device.
 */
public final class StartAccessoryTask implements Runnable {

    final AccessoryConnection connection;

    public StartAccessoryTask(AccessoryConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.start();
    }
}
