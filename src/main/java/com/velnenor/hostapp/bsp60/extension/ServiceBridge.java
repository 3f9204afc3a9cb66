package com.velnenor.hostapp.bsp60.extension;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;

/**
 * Bridge used to perform service operations such as bind and resolve.
 */
public interface ServiceBridge {
    /**
     * Unbinds from the connection.
     *
     * @param connection The connection.
     */
    void unbindService(ServiceConnection connection);

    /**
     * Binds to the intent service.
     *
     * @param serviceIntent The service intent that the target application should have
     *                      defined for the binding to be successful.
     * @param connection    The connection that should be used to interact with the service.
     * @return {@code true} if the binding operation should be successful.
     */
    boolean bindService(Intent serviceIntent, ServiceConnection connection);

    /**
     * Resolves the given service intent. The fully qualified name for the application specified in the intent may be
     * specified using {@link Intent#setPackage(String)}.
     *
     * @param intent The service intent to resolve.
     * @return The result.
     */
    ResolveInfo resolveService(Intent intent);
}
