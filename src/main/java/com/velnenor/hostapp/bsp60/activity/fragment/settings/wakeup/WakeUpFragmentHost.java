package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;

/**
 * Implemented by the application, which SmartWakeUpFragment casts to this type in onCreate.
 */
public interface WakeUpFragmentHost {
    Accessory getAccessory();

    UpdateController getFeatureController();

    WakeUpController getWakeUpController();
}
