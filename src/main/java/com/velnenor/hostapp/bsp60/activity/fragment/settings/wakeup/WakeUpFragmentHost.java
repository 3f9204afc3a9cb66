package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;

/**
 * Go by the return types, not the getter names, for what each method gives.
 */
public interface WakeUpFragmentHost {
    Accessory getAccessoryController();

    UpdateController getAccessoryDevice();

    WakeUpController getAlarmRepository();
}
