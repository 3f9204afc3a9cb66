package com.velnenor.hostapp.bsp60.firmware;

/**
 * Sends the battery-unknown action and stops the firmware update service.
 */
final class BatteryUnknownStopTask implements Runnable {
    /** Service that uses this task. */
    final FirmwareUpdateService service;

    /**
     * Create task.
     * 
     * @param service
     *            Service in question.
     */
    BatteryUnknownStopTask(FirmwareUpdateService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // The action is sent before stopSelf, while the service is still running.
        service.sendAction("action_battery_unknown");
        service.stopSelf();
    }
}
