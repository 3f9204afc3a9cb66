package com.velnenor.hostapp.bsp60.application;

import com.velnenor.prefs.PreferenceStore;

/**
 * Interface for setting and retrieving host application preferences.
 **/
public interface SettingsStore extends PreferenceStore {
    /**
     * Unlike getString, the caller chooses the value returned for an absent key.
     */
    String getStringOrDefault(String key, String defaultValue);
}
