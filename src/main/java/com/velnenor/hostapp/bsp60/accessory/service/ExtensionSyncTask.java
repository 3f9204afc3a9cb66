/*
 * Handler task that reaches the service through its listener's service field and re-checks the
 * selected extension screen.
 */
package com.velnenor.hostapp.bsp60.accessory.service;

final class ExtensionSyncTask implements Runnable {

    final ExtensionChangeListener listener;

    ExtensionSyncTask(ExtensionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.service.addSelectedExtensionScreen();
    }
}
