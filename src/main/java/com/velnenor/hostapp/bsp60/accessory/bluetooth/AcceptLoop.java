/*
 * Runs on the server controller's single-thread executor: it opens a listening socket under
 * SERVER_UUID, waits for one incoming connection, hands that connection to the manager's listener,
 * closes the listening socket and then listens again. The open server socket is stored in the
 * controller under its lock, so ServerSocketController.stop can close it and wake a blocked
 * accept. The loop ends on executor shutdown, after more than 10 IOExceptions, or on interrupt.
 * Each of these exits shuts the executor down, which lets start launch a fresh loop.
 */
package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

final class AcceptLoop
    implements Runnable
{

    final ServerSocketController controller;

    AcceptLoop(ServerSocketController serversocketcontroller)
    {
        controller = serversocketcontroller;
    }

    @Override
    public final void run()
    {
        ExecutorService executor = this.controller.executor;
        // This counter is never reset, so the eleventh IOException over the whole run ends the
        // loop, even if connections succeeded in between.
        int failures = 0;
        try
            {
            while(!executor.isShutdown()) {
                try {
                    BluetoothServerSocket serversocket = controller.manager.connector.listenServerSocket(

                            "BSP60",
                            ConnectionManager.SERVER_UUID);
                    // A null socket is not counted as a failure; the loop waits a second and tries
                    // again.
                    if (serversocket != null) {
                        synchronized (controller) {
                            controller.serverSocket = serversocket;
                        }
                        // If stop ran before the socket was stored, stop had nothing to close, so
                        // returning here avoids blocking in accept after a stop.
                        if (executor.isShutdown())
                            return;
                        BluetoothSocket socket = serversocket.accept();
                        controller.manager.listener.onSocketConnected(socket);
                        // listen again right away after a connection
                        continue;
                    }
                }
                catch (IOException ioexception) {
                    failures++;

                    if (failures > 10) {
                        return;
                    }
                } finally {
                    // This runs after every attempt, including one whose connection was handed
                    // over, so each cycle opens a new server socket.
                    synchronized (controller) {
                        ServerSocketController.closeSocket(controller.serverSocket);
                        controller.serverSocket = null;
                    }
                }
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException interruptedexception) {
                    return;
                }
            }
        }
            finally {
            synchronized (controller)
            {
                executor.shutdown();
            }
        }

    }
}
