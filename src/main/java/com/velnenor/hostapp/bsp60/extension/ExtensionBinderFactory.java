package com.velnenor.hostapp.bsp60.extension;

import android.content.Context;

/**
 * Creates instances of {@link ExtensionBinder}.
 */
public final class ExtensionBinderFactory {

    /**
     * Factory method for {@link ExtensionBinder}.
     *
     * @param context The context.
     * @return new instance of {@link ExtensionBinder}
     */
    public static ExtensionBinder create(Context context) {
        // Nothing is cached: every call wraps the given context in a new bridge and binder.
        return new ExtensionBinder(new ContextServiceBridge(context));
    }
}
