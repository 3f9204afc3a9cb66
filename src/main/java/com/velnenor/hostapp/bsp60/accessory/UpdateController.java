package com.velnenor.hostapp.bsp60.accessory;

/**
 * Common interface for controllers that can be started and stopped.
 *
 */
public interface UpdateController {

    /**
     * Start the controller.
     */
    void start();

    /**
     * Callbacks registered here are told when an update finishes.
     */
    void addCallback(UpdateCallback callback);

    boolean isUpdating();

    /**
     * Stop the controller.
     */
    void stop();

    void removeCallback(UpdateCallback callback);
}
