/*
 * Passes accessory connection events on to the screen manager. Both connect and disconnect hand
 * the accessory to ScreenManager.onAccessoryChanged, and a disconnect then also clears the active
 * screen.
 */
package com.velnenor.hostapp.bsp60.extension;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;

/**
 * Listener listening to connection changes.
 */
final class AccessoryListener implements ConnectionStateListener {
    final ScreenManager screenManager;

    AccessoryListener(ScreenManager screenManager) {
        this.screenManager = screenManager;
    }

    @Override
    public final void onConnected(Accessory accessory) {
        ScreenManager.onAccessoryChanged(screenManager, accessory);
    }

    @Override
    public final void onDisconnected(Accessory accessory) {
        ScreenManager.onAccessoryChanged(screenManager, accessory);
        // Clearing comes only after the change has been reported, and null leaves no screen
        // active.
        screenManager.setActiveScreen(null);
    }
}
