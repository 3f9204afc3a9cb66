/*
 * One-shot connection that delivers an accessory connect or disconnect status to a single
 * extension. AccessoryStatusNotifier creates one per package and binds it. Once the service
 * connects, the status and Bluetooth address go out in one message, and then the binding is
 * released.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.velnenor.logging.Logger;

/**
 * Connection which is used for sending accessory connection status to
 * specific extensions.
 */
final class StatusSenderConnection implements ServiceConnection {
    final ExtensionBinder binder;
    final AccessoryStatusNotifier notifier;
    /**
     * 1 for connected and 0 for disconnected, as passed in by AccessoryStatusNotifier.
     */
    final int connectionStatus;
    final String bluetoothAddress;
    final String packageName;

    StatusSenderConnection(AccessoryStatusNotifier notifier, int connectionStatus, String bluetoothAddress,
                           String packageName, ExtensionBinder binder) {
        this.notifier = notifier;
        this.connectionStatus = connectionStatus;
        this.bluetoothAddress = bluetoothAddress;
        this.packageName = packageName;
        this.binder = binder;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {

        Bundle data = new Bundle();
        data.putInt("accessory_connection_status", connectionStatus);
        data.putString("accessory_bluetooth_address", bluetoothAddress);

        // The Bundle travels as the message's obj with what set to 2; no replyTo is set.
        Message message = Message.obtain(null, 2, data);
        Messenger messenger = new Messenger(iBinder);
        // Unbinding in finally runs whether the send succeeds or throws, so each binding lasts for
        // one message only.
        try {
            messenger.send(message);
        } catch (RemoteException e) {
            Logger.logErrorFormatted(AccessoryStatusNotifier.logClass,
                    "ConnectionStatus: %d, %s, not sent to extension: %s, remote exception",
                            connectionStatus, bluetoothAddress, packageName);
        } finally {
            // Make sure no leaked service bindings remains
            binder.unbind(this);
        }
    }

    /**
     * Left empty: the binding is released as soon as the message is sent.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {

    }
}
