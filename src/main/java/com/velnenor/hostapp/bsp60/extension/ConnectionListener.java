package com.velnenor.hostapp.bsp60.extension;

/**
 * Listener notified of the connection status of an extension.
 */
public interface ConnectionListener {
    /**
     * Called when the extension has been successfully connected (bound to).
     */
    void onConnected();

    /**
     * Called once the extension has been disconnected.
     */
    void onDisconnected();
}
