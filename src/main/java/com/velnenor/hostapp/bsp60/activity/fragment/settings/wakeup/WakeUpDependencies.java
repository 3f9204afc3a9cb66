/*
 * Supplies the accessory, the feature controller and the wake-up controller; the broadcast
 * receiver casts the application context to this type.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;

public interface WakeUpDependencies {
    Accessory getAccessory();
    UpdateController getFeatureController();
    WakeUpController getWakeUpController();
}
