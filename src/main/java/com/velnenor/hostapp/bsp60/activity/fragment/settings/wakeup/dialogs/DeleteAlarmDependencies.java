/*
 * Lets the delete dialog get the wake-up controller and accessory from the Application object,
 * which it casts to this type.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;

public interface DeleteAlarmDependencies {
    WakeUpController getWakeUpController();
    Accessory getAccessory();
}
