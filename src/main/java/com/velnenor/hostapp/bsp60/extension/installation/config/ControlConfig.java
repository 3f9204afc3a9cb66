package com.velnenor.hostapp.bsp60.extension.installation.config;

/**
 * The configuration data for a control provided by the Extension.
 */
public final class ControlConfig {
    /** The display name for the control. */
    public String name;

    /** The name of the preview image resource. */
    public String previewImage;

    /** The name of the start image resource. */
    public String startImage;

    /** The name of the launcher image resource. */
    public String launcherImage;

    /** The name of the label resource. */
    public String label;

    /** Flag indicating if the control is single instance. */
    public boolean singleInstance;
}
