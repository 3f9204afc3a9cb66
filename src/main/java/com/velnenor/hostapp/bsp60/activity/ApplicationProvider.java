package com.velnenor.hostapp.bsp60.activity;

import com.velnenor.hostapp.bsp60.application.SettingsStore;

/**
 * Applications that want to make the settings available can implement this and override the method
 * getSettings.
 */
public interface ApplicationProvider {

    /**
     * Fetches the reference to the Preferences file.
     * @return a SettingsStore (Preferences)
     */
    SettingsStore getSettings();

}
