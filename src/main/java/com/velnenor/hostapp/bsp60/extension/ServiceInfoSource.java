/*
 * Supplies an extension's label and icon from its service entry, each loaded through the package
 * manager held by AppInfoSource.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.Drawable;

/**
 * Provides application info from a ServiceInfo
 */
final class ServiceInfoSource extends AppInfoSource {
    private ServiceInfo serviceInfo;

    public ServiceInfoSource(PackageManager packageManager, ServiceInfo serviceInfo) {
        super(packageManager);
        this.serviceInfo = serviceInfo;
    }

    @Override
    public final String getLabel() {
        // toString turns the loaded CharSequence into the String that Extension.create checks for
        // emptiness.
        return serviceInfo.loadLabel(packageManager).toString();
    }

    @Override
    public final Drawable getIcon() {
        return serviceInfo.loadIcon(packageManager);
    }
}
