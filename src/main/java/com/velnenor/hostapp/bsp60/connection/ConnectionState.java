package com.velnenor.hostapp.bsp60.connection;

/**
 * Represents the state of the connection
 *
 */
public enum ConnectionState {
    /**
     * A connection attempt is in progress
     */
    CONNECTING,

    /**
     * An active connection exists
     */
    CONNECTED,

    /**
     * The connection attempt has failed
     */
    FAILED;
}
