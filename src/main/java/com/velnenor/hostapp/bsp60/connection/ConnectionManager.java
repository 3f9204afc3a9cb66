package com.velnenor.hostapp.bsp60.connection;

import com.velnenor.events.EventBus;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;

/**
 * Handles the connection of the accessory.
 *
 */
public class ConnectionManager implements ConnectionStateListener {

    private final Accessory accessory;
    private final EventBus stateNotifier;
    private boolean connecting;

    /**
     * Create ConnectionManager with a reference to an Accessory
     *
     * @param accessory
     *            to act on
     */
    public ConnectionManager(Accessory accessory) {
        this.accessory = accessory;
        stateNotifier = new EventBus();
        connecting = false;
    }

    /**
     * Reset to a clean state
     */
    private synchronized void reset() {
        // Detaches from the accessory and drops every registered listener, so after any outcome a
        // later connect() starts from nothing.
        accessory.removeStateListener(this);
        stateNotifier.clear();
        connecting = false;
    }

    /**
     * Disconnect this ConnectionManager from the accessory.
     */
    public final synchronized void disconnect() {
        reset();
    }

    @Override
    public final void onConnected(Accessory accessory) {
        // CONNECTED is posted before reset() clears the bus; reversing the two would leave the
        // listener unnotified.
        stateNotifier.post(ConnectionState.CONNECTED);
        reset();
    }

    /**
     * Connect the ConnectionManager to the accessory, and get the
     * ConnectionListener notified about the state of the connection.
     *
     * @param listener to be notified
     */
    public final synchronized void connect(ConnectionListener listener) {

        if (connecting) {
            // already trying to connect, the request is ignored
            return;
        }

        connecting = true;

        // Registered before CONNECTING is posted so this listener receives the first state too.
        stateNotifier.register(listener);
        stateNotifier.post(ConnectionState.CONNECTING);
        accessory.addStateListener(this);
        accessory.start();
    }

    @Override
    public final void onDisconnected(Accessory accessory) {
        // Any disconnect is reported as FAILED, then the same cleanup as on success runs.
        stateNotifier.post(ConnectionState.FAILED);
        reset();
    }

}
