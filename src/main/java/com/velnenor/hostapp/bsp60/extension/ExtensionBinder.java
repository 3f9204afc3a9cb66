package com.velnenor.hostapp.bsp60.extension;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

/**
 * Binds against different application using bind extensions intents.
 */
public final class ExtensionBinder {
    private final ServiceBridge bridge;

    /**
     * Creates a binder.
     *
     * @param bridge The bridge to use for finding and binding against services.
     */
    public ExtensionBinder(ServiceBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * Unbinds from the service.
     *
     * @param connection The connection.
     */
    public final void unbind(ServiceConnection connection) {
        bridge.unbindService(connection);
    }

    /**
     * Binds against the given application.
     *
     * @param connection The connection
     * @param appToBind The package name of the service
     *
     * @return the result of the bind operation.
     */
    public final boolean bind(ServiceConnection connection, String appToBind) {
        // serviceIntent only resolves the service by package. bindIntent carries the explicit
        // component used for binding.
        Intent bindIntent = new Intent("com.velnenor.smartwear.bsp60.BIND");
        Intent serviceIntent = new Intent("com.velnenor.smartwear.bsp60.BIND");
        serviceIntent.setPackage(appToBind);
        ResolveInfo serviceInfo = bridge.resolveService(serviceIntent);
        ComponentName componentName = null;
        if (serviceInfo != null) {
            ServiceInfo info = serviceInfo.serviceInfo;
            if (info != null) {
                // The component is built from the package and class name of the service that
                // resolveService picked.
                componentName = new ComponentName(info.packageName, info.name);
            }
        }
        // If nothing resolves there is no service to bind: an intent with only the action is
        // implicit, which bindService refuses.
        if (componentName == null) {
            return false;
        }
        bindIntent.setComponent(componentName);
        return bridge.bindService(bindIntent, connection);
    }
}
