package com.velnenor.hostapp.bsp60.extension;

import java.util.List;

/**
 * In ExtensionManager, getExtension matches by package name, and getControls
 * returns a copy, so callers never see a refresh midway.
 */
public interface ExtensionController {
    /**
     * Finds the extension with the given package name
     *
     * @param {String}
     *      packageName The package name to search for
     * @return {Extension} Extension with that package name, null if none
     */
    Extension getExtension(String packageName);

    /**
     * Refresh the manager, should be called when external changes have occurred
     */
    void refresh();

    /**
     * Adds a listener to this manager, the listener will be called whenever the manager
     * refreshes its extensions and controls
     *
     * @param listener
     *            call back to listen for changes
     */
    void addListener(Refreshable listener);

    /**
     * Gets the controls of all listed extensions
     *
     * @return list of controls
     */
    List getControls();

    /**
     * Removes a listener
     *
     * @param {Refreshable} listener  callback to listen for changes
     */
    void removeListener(Refreshable listener);

    /**
     * Manually approves one permission of an extension
     *
     * @param {string} packageName Extension package name
     * @param {string} permission The permission the user approved
     */
    void approveExtension(String packageName, String permission);

    /**
     * Retrieve the ScreenManager
     *
     * @return  Extension connector
     */
    ScreenManager getConnector();
}
