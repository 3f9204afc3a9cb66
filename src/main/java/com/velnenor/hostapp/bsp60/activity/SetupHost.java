package com.velnenor.hostapp.bsp60.activity;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

/**
 * Implemented by the application, giving the main screen (TabbedActivity and its accessory start
 * callback) the accessory and the settings store.
 */
public interface SetupHost {
    Accessory getAccessory();

    SettingsStore getSettings();
}
