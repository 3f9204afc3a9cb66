package com.velnenor.hostapp.bsp60.connection;

import com.velnenor.events.Listener;

/**
 * Receives and reacts to events from the ConnectionManager
 *
 */
public interface ConnectionListener extends Listener {
}
