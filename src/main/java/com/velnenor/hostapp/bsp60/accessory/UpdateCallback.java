package com.velnenor.hostapp.bsp60.accessory;

/**
 * Interface used to get callbacks that the data update is completed.
 *
 */
public interface UpdateCallback {

    /**
     * Called when the update is finished.
     */
    void onUpdateFinished();
}
