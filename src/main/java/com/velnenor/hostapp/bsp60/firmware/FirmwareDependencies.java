package com.velnenor.hostapp.bsp60.firmware;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

/**
 * An interface for all dependencies in the firmware package.
 */
public interface FirmwareDependencies {

    /**
     * Gets the dependency on {@link Accessory}.
     * @return The dependency.
     */
    public Accessory getAccessory();

    /**
     * Gets the dependency on {@link SettingsStore}.
     * @return The dependency.
     */
    public SettingsStore getSettings();

    /**
     * Gets the dependency on {@link FirmwareProvider}.
     * @return The dependency.
     */
    public FirmwareProvider getFirmwareProvider();
}
