package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;

/**
 * Reduced requirement of the application for the Smart WakeUp feature.
 */
public interface WakeUpHost {

    /**
     * Returns the accessory.
     *
     * @return the accessory
     */
    Accessory getAccessory();

    /**
     * Returns the feature controller, told when the wake-up alarms change.
     *
     * @return the feature controller
     */
    UpdateController getFeatureController();

    /**
     * Returns the wake up controller.
     *
     * @return the wake up controller
     */
    WakeUpController getWakeUpController();
}
