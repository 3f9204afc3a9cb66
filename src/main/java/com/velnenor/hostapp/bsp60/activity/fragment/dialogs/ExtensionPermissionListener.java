package com.velnenor.hostapp.bsp60.activity.fragment.dialogs;

import com.velnenor.hostapp.bsp60.extension.Extension;

/**
 * Listener for permission status, implemented by the hosting Activity.
 */
public interface ExtensionPermissionListener {
    /**
     * Called after the dialog has been dismissed.
     */
    void onPermissionGranted(Extension extension);

    /**
     * Called on any close without Allow.
     */
    void onPermissionCancelled();
}
