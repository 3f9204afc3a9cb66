package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ClientSocketController
{

    final ConnectionManager manager;
    ExecutorService executor;
    BluetoothSocket socket;

    private ClientSocketController(ConnectionManager connectionmanager)
    {
        manager = connectionmanager;
    }

    ClientSocketController(ConnectionManager connectionmanager, byte byte0)
    {
        this(connectionmanager);
    }

    /**
     * Accepts null. Close errors are dropped.
     */
    private static void closeSocket(BluetoothSocket bluetoothsocket)
    {
        if(bluetoothsocket != null)
        {
            try
            {
                bluetoothsocket.close();
            }
            catch(IOException ioexception)
            {
                Class TAG = ConnectionManager.TAG;
                Object aobj[] = new Object[1];
                aobj[0] = ioexception.getMessage();
            }
        }
    }

    private boolean isRunning()
    {
        ExecutorService executor = this.executor;
        if (executor != null && !executor.isShutdown()){
            return true;
        }
        return false;
    }

    /**
     * Closing the published socket makes a pending connect throw, so the task reports failure and
     * exits.
     */
    public final synchronized void stop()
    {
       if(!isRunning())
        {
            Class TAG = ConnectionManager.TAG;
        }
        else
        {
            executor.shutdown();
            closeSocket(socket);
        }
    }

    /**
     * Only one connect attempt runs at a time. Calls made during an attempt are ignored.
     */
    public final synchronized void connect(String s)
    {
        if(isRunning())
        {
            Class TAG = ConnectionManager.TAG;
        }
        else
        {
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new SavedDeviceConnectTask(this, s));
        }
    }

    /**
     * The listener is notified before the socket is closed. The close holds the lock because the
     * task publishes the socket under it.
     */
    final void reportFailure()
    {
        manager.listener.onConnectionFailed();
        synchronized(this)
        {
            closeSocket(socket);
        }
    }

}
