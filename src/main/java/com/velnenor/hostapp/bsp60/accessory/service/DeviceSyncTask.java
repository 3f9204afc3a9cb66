/*
 * Posted to the service handler on connection, it later runs addSelectedExtensionScreen on that
 * handler's thread.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

final class DeviceSyncTask implements Runnable {

    final AccessoryService service;

    DeviceSyncTask(AccessoryService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        this.service.addSelectedExtensionScreen();
    }
}
