/*
 * Runnable that stops AccessoryService; UserBackgroundReceiver posts it with a 200 ms delay.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

final class StopServiceTask implements Runnable {

    final AccessoryService service;

    StopServiceTask(AccessoryService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.stopSelf();
    }
}
