/*
 * Manages one outgoing connection attempt at a time. connect starts a SavedDeviceConnectTask on a
 * new single-thread executor. The task stores its pending socket here under this object's lock.
 * stop shuts the executor down and closes that socket, so a connect that is blocked fails.
 */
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

    ClientSocketController(ConnectionManager connectionmanager)
    {
        manager = connectionmanager;
    }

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

    public final synchronized void stop()
    {
        if(isRunning())
        {
            executor.shutdown();
            closeSocket(socket);
        }
    }

    /**
     * A connect made while an attempt is still running is ignored. The task shuts its executor
     * down when it finishes, and after that the next connect is accepted.
     */
    public final synchronized void connect(String address)
    {
        if(!isRunning())
        {
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new SavedDeviceConnectTask(this, address));
        }
    }

    /**
     * The listener is told first, outside the lock, and then any socket still held is closed.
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
