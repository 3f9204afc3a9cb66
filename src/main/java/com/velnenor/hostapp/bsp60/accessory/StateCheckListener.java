package com.velnenor.hostapp.bsp60.accessory;

/**
 * Listener for the result of an accessory state check.
 *
 */
public interface StateCheckListener {

    /**
     * Method called when the state check has finished.
     */
    void onStateChecked(StateCheckResult result);
}
