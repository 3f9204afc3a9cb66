/*
 * Implemented by the application object, which MainSettingsFragment.onAttach casts to this type to
 * get the wake-up controller, accessory and settings store it shares.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

public interface SettingsComponentProvider {

    public WakeUpController getWakeUpController();

    public Accessory getAccessory();

    public SettingsStore getSettings();
}
