package com.velnenor.hostapp.bsp60.extension;

import android.os.Handler;

/**
 * Implementation of an {@link com.velnenor.hostapp.bsp60.extension.ExtensionConnection}
 * without a binder, used as a null object.
 */
final class DefaultExtensionConnection extends ExtensionConnection {

    /**
     * Creates a default connection.
     *
     * @param handler The handler to use for communication.
     */
    DefaultExtensionConnection(Handler handler) {
        // The binder is null. unbind touches it only when bound is true.
        super(handler, null);
    }
}
