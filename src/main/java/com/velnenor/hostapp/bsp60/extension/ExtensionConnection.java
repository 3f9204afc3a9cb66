package com.velnenor.hostapp.bsp60.extension;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.velnenor.logging.Logger;

/**
 * Binds against an extensions service.
 */
public class ExtensionConnection implements ServiceConnection {
    private static final Class logClass = ExtensionConnection.class;
    /**
     * Empty connection used for as null object pattern.
     */
    public static final ExtensionConnection NULL_CONNECTION = new DefaultExtensionConnection(new Handler());
    final ExtensionBinder binder;
    final Handler handler;
    boolean connected;
    /**
     * Whether a bind is outstanding; it stays so before the service connects and after its
     * process dies, until unbind.
     */
    boolean bound;
    private Messenger serviceMessenger;
    private Messenger replyMessenger;
    /**
     * Runnable that simply unbinds.
     */
    Runnable unbindTask = new UnbindTask(this);
    /**
     * The listener to notify upon connect and disconnect events.
     */
    ConnectionListener listener;

    /**
     * Creates a connection.
     *
     * @param handler The handler to use for communication.
     * @param binder  The binder to use for communication.
     */
    public ExtensionConnection(Handler handler, ExtensionBinder binder) {
        this.binder = binder;
        this.handler = handler;
        connected = false;
    }

    /**
     * Unbinds from the service if it was bound.
     */
    public final void unbind() {
        // The bound flag keeps unbindService from running on a connection that was never bound.
        if (bound) {
            binder.unbind(this);
            bound = false;
            connected = false;
        }
    }

    /**
     * Sends a message to bound service.
     *
     * @param message The message to send.
     * @return {@code true} if message could be sent, otherwise {@code false}.
     */
    public final boolean sendMessage(Message message) {
        boolean ok = false;
        // Messages go out only while a service is connected, and replies arrive on the handler.
        // Returns false when not connected or when the remote send fails.
        if (serviceMessenger != null) {
            message.replyTo = replyMessenger;
            try {
                serviceMessenger.send(message);
                ok = true;
            } catch (RemoteException e) {
                Logger.logErrorFormattedThrowable(logClass, e, "Failed to send message");
            }
        }
        return ok;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        connected = true;
        serviceMessenger = new Messenger(iBinder);
        replyMessenger = new Messenger(handler);
        // listener is called without a null check, so it must be set before the service connects.
        listener.onConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        // After this, sendMessage returns false until the service connects again.
        connected = false;
        serviceMessenger = null;
        replyMessenger = null;
        listener.onDisconnected();
    }
}
