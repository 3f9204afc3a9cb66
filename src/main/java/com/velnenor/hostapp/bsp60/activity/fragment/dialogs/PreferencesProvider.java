package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import com.velnenor.hostapp.bsp60.application.SettingsStore;

/**
 * Implemented by the Application.
 * Lets Android activities/views get the common settings store.
 */
public interface PreferencesProvider {
    /**
     * The Application must implement this; ActionConfirmDialog casts to it when building its
     * dialog.
     */
    SettingsStore getSettings();
}
