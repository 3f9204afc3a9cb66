package com.velnenor.hostapp.bsp60.accessory;

/**
 * Keeps the accessory up to date: sends it the time and tells the callbacks when the wake-up
 * alarms have changed.
 *
 */
public interface UpdateController {

    /**
     * Tells the registered callbacks that the wake-up alarms have changed.
     */
    void notifyAlarmsChanged();

    /**
     * Callbacks registered here are told when the wake-up alarms change.
     */
    void addCallback(UpdateCallback callback);

    /**
     * @return true if any wake-up alarm is enabled
     */
    boolean hasEnabledAlarm();

    /**
     * Sends the current time to the accessory.
     */
    void sendTime();

    void removeCallback(UpdateCallback callback);
}
