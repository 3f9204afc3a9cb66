/*
 * Supplies the accessory and settings store; the entry fragment casts its Application to this
 * type.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

public interface AppServices {
    Accessory getAccessory();
    SettingsStore getSettings();
}
