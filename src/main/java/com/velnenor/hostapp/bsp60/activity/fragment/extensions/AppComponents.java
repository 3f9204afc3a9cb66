package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;

/**
 * Interface for components related to the application.
 */
public interface AppComponents {

    /**
     * Returns the extension manager for the application.
     */
    ExtensionController getExtensionRepository();

    /**
     * Returns the extension repository for the application.
     */
    ControlFactory getExtensionManager();

    /**
     * Returns the preferences for the application.
     */
    SettingsStore getPreferences();

}
