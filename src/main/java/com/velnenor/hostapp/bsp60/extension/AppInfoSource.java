package com.velnenor.hostapp.bsp60.extension;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Provides application info from different sources.
 */
public abstract class AppInfoSource {
    /**
     * Shared by subclasses to load label and icon. Extension.create rejects an empty label or
     * a null icon.
     */
    PackageManager packageManager;

    AppInfoSource(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    /**
     * Gets the application label.
     *
     * @return application label
     */
    public abstract String getLabel();

    /**
     * Gets the application icon.
     *
     * @return application icon
     */
    public abstract Drawable getIcon();
}
