package com.velnenor.hostapp.bsp60.extension;

import java.util.List;

/**
 * In ExtensionManager, getExtension matches the key against the package name, and getControls
 * returns a copy, so callers never see a refresh midway.
 */
public interface ExtensionController {
    /**
     * Finds extension with specific key
     *
     * @param {String}
     *      extensionKey The extension key to search for
     * @return {Extension} Extension for specified key, null if key not found
     */
    Extension getExtension(String extensionKey);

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
     * Manually approves an extension
     *
     * @param {string} packageName Extension package name
     */
    void approveExtension(String packageName, String extensionKey);

    /**
     * Retrieve the ScreenManager
     *
     * @return  Extension connector
     */
    ScreenManager getConnector();
}
