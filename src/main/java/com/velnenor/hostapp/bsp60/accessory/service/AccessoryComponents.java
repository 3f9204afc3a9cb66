package com.velnenor.hostapp.bsp60.accessory.service;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;

/**
 * Components acquired from the application context.
 */
public interface AccessoryComponents {

    /**
     * Delegate for accessory-specific tasks.
     *
     * @return A delegate for tasks related to the accessory
     */
    Accessory getAccessory();

    /**
     * Delegate for keeping the accessory up to date.
     *
     * @return A delegate that sends the time and tells of wake-up alarm changes
     */
    UpdateController getFeatureController();

    /**
     * Delegate for configured settings.
     *
     * @return A settings delegate
     */
    SettingsStore getSettings();

    /**
     * Delegate for interacting with extensions.
     *
     * @return An instance used to interact with extensions
     */
    ExtensionController getExtensionRegistry();

    /**
     * Factory for the controls and screens of extensions.
     *
     * @return The control factory
     */
    ControlFactory getControlFactory();

}
