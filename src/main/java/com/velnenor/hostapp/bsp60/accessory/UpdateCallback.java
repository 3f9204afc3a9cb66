package com.velnenor.hostapp.bsp60.accessory;

/**
 * Interface used to get callbacks that the wake-up alarms have changed.
 *
 */
public interface UpdateCallback {

    /**
     * Called when the wake-up alarms have changed.
     */
    void onAlarmsChanged();
}
