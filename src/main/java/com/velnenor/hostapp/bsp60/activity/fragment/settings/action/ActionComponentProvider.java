/*
 * The application object implements this, and ActionSettingsFragment.onCreate casts to it to get
 * the accessory and settings store.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.action;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

public interface ActionComponentProvider {

    public Accessory getAccessory();

    public SettingsStore getSettings();
}
