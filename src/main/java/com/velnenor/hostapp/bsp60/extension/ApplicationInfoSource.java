package com.velnenor.hostapp.bsp60.extension;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * Provides application info from an ApplicationInfo
 */
final class ApplicationInfoSource extends AppInfoSource {
    private ApplicationInfo applicationInfo;

    public ApplicationInfoSource(PackageManager packageManager, ApplicationInfo applicationInfo) {
        super(packageManager);
        this.applicationInfo = applicationInfo;
    }

    @Override
    public final String getLabel() {
        CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
        // A null label stays null, and Extension.create then rejects the extension as having
        // no label.
        return applicationLabel != null ? applicationLabel.toString() : null;
    }

    @Override
    public final Drawable getIcon() {
        return packageManager.getApplicationIcon(applicationInfo);
    }
}
