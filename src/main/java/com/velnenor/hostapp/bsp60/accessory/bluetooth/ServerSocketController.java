/*
 * Starts and stops the AcceptLoop on its own single-thread executor and holds the server socket
 * that the loop is currently listening on. stop calls shutdown, not an interrupt, so closing the
 * server socket is what wakes a pending accept. The loop then pauses for a second, sees the
 * shutdown flag and exits.
 */
package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothServerSocket;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class ServerSocketController
{

    final ConnectionManager manager;
    ExecutorService executor;
    BluetoothServerSocket serverSocket;
    ServerSocketController(ConnectionManager connectionmanager)
    {
        manager = connectionmanager;
    }

    /**
     * AcceptLoop also uses this method; an IOException on close is ignored.
     */
    static void closeSocket(BluetoothServerSocket bluetoothserversocket)
    {
        if(bluetoothserversocket != null)
        {
            try
            {
                bluetoothserversocket.close();
            }
            catch(IOException ioexception)
            {
            }
        }
    }

    private boolean isRunning()
    {
        ExecutorService executor = this.executor;
       if(executor != null && !executor.isShutdown()){
           return true;
       }
       return false;
    }

    /**
     * Does nothing while a loop is running. The loop shuts its executor down when it exits, and
     * after that start launches a new loop.
     */
    public final synchronized void start()
    {
        if(!isRunning())
        {
            executor = Executors.newSingleThreadExecutor();
            executor.execute(new AcceptLoop(this));
        }
    }

    public final synchronized void stop()
    {
        if(isRunning())
        {
            executor.shutdown();
            closeSocket(serverSocket);
        }
    }
}
