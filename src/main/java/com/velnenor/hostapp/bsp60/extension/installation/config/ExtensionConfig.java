package com.velnenor.hostapp.bsp60.extension.installation.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A collection of configuration data that relates to a extension.
 */
public final class ExtensionConfig {

    /** The minimum API version the Extension supports. */
    public int minApiVersion;

    /** The configuration data for the controls provided by this Extension. */
    public final List<ControlConfig> controls = new ArrayList<ControlConfig>();
}
