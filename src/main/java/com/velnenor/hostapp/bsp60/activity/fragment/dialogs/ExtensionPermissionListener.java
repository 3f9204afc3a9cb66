package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import com.velnenor.hostapp.bsp60.extension.ExtensionInfo;

/**
 * Listener for permission status, implemented by the hosting Activity.
 */
public interface ExtensionPermissionListener {
    /**
     * Called after the dialog has been dismissed.
     */
    void onPermissionGranted(ExtensionInfo extension);

    /**
     * Called on any close without Allow.
     */
    void onPermissionCancelled();
}
