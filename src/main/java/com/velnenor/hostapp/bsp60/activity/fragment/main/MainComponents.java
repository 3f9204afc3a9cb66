package com.velnenor.hostapp.bsp60.activity.fragment.main;

import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.firmware.FirmwareProvider;

/**
 * The main components that the Application implements.
 */
public interface MainComponents {
    UpdateController getFeatureController();

    DeviceRegistry getDeviceRegistry();

    FirmwareProvider getFirmwareProvider();

    WakeUpController getWakeUpController();
}
