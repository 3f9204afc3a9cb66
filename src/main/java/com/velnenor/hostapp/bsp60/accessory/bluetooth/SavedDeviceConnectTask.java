/*
 * Makes one outgoing connection to a bonded device on the client controller's executor. It looks
 * up the device, creates an insecure RFCOMM socket to CLIENT_UUID, and stores that socket in the
 * controller so stop can close it. It then connects and hands the socket to the manager's
 * listener. Failures reach the listener as onConnectionFailed, either directly or through
 * reportFailure, which also closes the pending socket. The finally block shuts the executor down
 * so the controller counts as idle and will take a new connect.
 */
package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.velnenor.logging.Logger;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

final class SavedDeviceConnectTask
    implements Runnable
{

    final ClientSocketController controller;
    final String address;

    SavedDeviceConnectTask(ClientSocketController clientsocketcontroller, String address)
    {
        controller = clientsocketcontroller;
        this.address = address;
    }

    @Override
    public final void run() {
        ExecutorService executor = this.controller.executor;
        try {
            BluetoothDevice device = controller.manager.connector.findDevice(address);
            // Only bonded devices are tried. Other states fail without creating a socket.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                BluetoothSocket socket = device.createInsecureRfcommSocketToServiceRecord(
                        ConnectionManager.CLIENT_UUID);
                synchronized (controller) {
                    controller.socket = socket;
                }
                // If stop ran before the socket was stored, stop found nothing to close, so this
                // check closes the socket here. If stop runs after the store, it closes the stored
                // socket and connect below fails with an IOException.
                if (executor.isShutdown()) {
                    socket.close();
                    return;
                }
                socket.connect();
                // The field is cleared before the hand-over, so a later stop cannot close a socket
                // the listener now owns.
                synchronized (controller) {
                    controller.socket = null;
                }
                controller.manager.listener.onSocketConnected(socket);
            } else {
                Logger.logError(ConnectionManager.TAG, "Device not bonded, cannot connect manually");
                // No socket was created on this path, so the listener is told directly rather than
                // through reportFailure.
                controller.manager.listener.onConnectionFailed();
            }
            return;
        }

        catch (IOException ioexception) {
            // The failed socket is still stored in the field here, so reportFailure closes it
            // before the finally block clears the field.
            controller.reportFailure();
            return;
        } catch (IllegalArgumentException illegalargumentexception) {
            Logger.logErrorFormattedThrowable(
                    ConnectionManager.TAG,
                    illegalargumentexception,
                    "Illegal target address, connection attempt failed...");
            controller.reportFailure();
            return;
        } catch (NullPointerException nullpointerexception) {
            Logger.logErrorFormattedThrowable(
                    ConnectionManager.TAG,
                    nullpointerexception,
                    "Bluetooth error which probably only happens after BOOT.");
            controller.reportFailure();
            return;
        } finally {

            // Shut down and cleared under the lock, so stop sees no attempt left to close.
            synchronized (controller) {
                executor.shutdown();
                controller.socket = null;
            }
        }
    }
}
