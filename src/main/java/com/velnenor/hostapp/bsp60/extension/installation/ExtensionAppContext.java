package com.velnenor.hostapp.bsp60.extension.installation;

import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;

/**
 * Interface that serves as a bridge to keep access to resources and core
 * components of the application.
 */
public interface ExtensionAppContext {
    /**
     * Returns the application preferences.
     * 
     * @return the preferences
     */
    public SettingsStore getSettings();

    /**
     * Returns the extension registry used by the app.
     * 
     * @return the extension registry
     */
    public ExtensionController getExtensionRegistry();
}
