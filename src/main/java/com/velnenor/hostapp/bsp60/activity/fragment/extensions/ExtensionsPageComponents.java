package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;

/**
 * The components ManageExtensionsFragment takes from the application object.
 */
public interface ExtensionsPageComponents {

    /**
     * Returns the extension manager for the application.
     */
    ExtensionController getExtensionRegistry();

    /**
     * Returns the control factory for the application.
     */
    ControlFactory getControlFactory();

    /**
     * Returns the preferences for the application.
     */
    SettingsStore getSettings();

}
