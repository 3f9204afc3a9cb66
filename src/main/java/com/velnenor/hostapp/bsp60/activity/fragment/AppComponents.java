/*
 * Application-level services that SetupStatusFragment casts the application to in onAttach.
 */
package com.velnenor.hostapp.bsp60.activity.fragment;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

public interface AppComponents {
    Accessory getAccessory();

    SettingsStore getSettings();
}
