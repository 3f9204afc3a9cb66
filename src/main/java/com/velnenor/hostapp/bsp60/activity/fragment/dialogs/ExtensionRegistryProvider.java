package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import com.velnenor.hostapp.bsp60.extension.ExtensionController;

/**
 * Implemented by the Application.
 * Lets Android activities/views get the common extension registry.
 */
public interface ExtensionRegistryProvider {
    /**
     * The application context must implement this; ExtensionPermissionDialog casts to it to look
     * up extensions.
     */
    ExtensionController getExtensionRegistry();
}
