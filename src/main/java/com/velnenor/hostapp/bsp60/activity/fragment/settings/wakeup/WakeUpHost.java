package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;

/**
 * Reduced requirement of the application for the Smart WakeUp feature.
 */
public interface WakeUpHost {

    /**
     * Returns the accessory manager.
     *
     * @return the accessory manager
     */
    Accessory getAccessoryManager();

    /**
     * Returns the accessory service.
     *
     * @return the accessory service
     */
    UpdateController getAccessoryService();

    /**
     * Returns the wake up controller.
     *
     * @return the wake up controller
     */
    WakeUpController getWakeUpController();
}
