/*
 * Exposes the shared settings store from the implementing host.
 */
package com.velnenor.hostapp.bsp60.activity;

import com.velnenor.hostapp.bsp60.application.SettingsStore;

public interface ApplicationHost {
    SettingsStore getSettings();
}
