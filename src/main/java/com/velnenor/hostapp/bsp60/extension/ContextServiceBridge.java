/*
 * Carries out service resolve, bind and unbind for ExtensionBinder through an Android Context, so
 * the binder never needs a Context of its own.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Implements the service bridge using a context.
 */
final class ContextServiceBridge implements ServiceBridge {
    final Context context;

    ContextServiceBridge(Context context) {
        this.context = context;
    }

    @Override
    public final ResolveInfo resolveService(Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // GET_META_DATA makes the resolved ServiceInfo carry the service's metadata bundle; the
        // result is null when no service matches the intent.
        return packageManager.resolveService(intent, PackageManager.GET_META_DATA);
    }

    @Override
    public final void unbindService(ServiceConnection connection) {
        context.unbindService(connection);
    }

    @Override
    public final boolean bindService(Intent intent, ServiceConnection connection) {
        // BIND_AUTO_CREATE starts the service if it is not yet running; the returned flag tells
        // whether the bind was accepted.
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }
}
