package com.velnenor.hostapp.bsp60.extension;

import com.velnenor.hostapp.bsp60.charging.Target;

/**
 * Creates extension application ids.
 */
public interface AppIdFactory {
    /**
     * Creates an extension application id.
     *
     * @param target The target of the application.
     * @return the extension id
     */
    AppId create(Target target);
}
