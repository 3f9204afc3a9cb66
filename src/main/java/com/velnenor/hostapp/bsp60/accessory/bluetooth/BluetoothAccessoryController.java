package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.velnenor.events.WakeLockExecutor;
import com.velnenor.hostapp.bsp60.accessory.AbstractAccessory;
import com.velnenor.hostapp.bsp60.accessory.AccessoryState;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerAccessoryController;
import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.charging.Flag;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.ProductInfo;
import com.velnenor.logging.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * The accessory reached over Bluetooth RFCOMM: it listens for the accessory, connects to the
 * saved device, writes frames (varint32 length, then one AccessoryMessage) and hands each received
 * message to the listeners. The accessory's battery reports (Flag) and product info
 * (ProductInfo) are kept as its power state and identity.
 */
public class BluetoothAccessoryController extends AbstractAccessory
        implements ConnectionListener, SessionListener {

    static final Class TAG = BluetoothAccessoryController.class;

    /**
     * Runs the start task and the sends, one at a time, off the main thread.
     */
    protected final Executor executor;
    protected final SettingsStore preferences;
    private final PowerAccessoryController power;
    private final ConnectionManager manager = new ConnectionManager(this);
    private int state = AccessoryState.STOPPED;
    private BluetoothSocket socket;
    private OutputStream output;
    private MessageReader reader;

    public BluetoothAccessoryController(Context context, SettingsStore settings,
            PowerAccessoryController power) {
        this.preferences = settings;
        this.power = power;
        executor = WakeLockExecutor.create(context, "BSP60");
    }

    /**
     * Called once a link is up. The session starts here unless a subclass checks the accessory
     * first.
     */
    protected void onConnected() {
        startSession();
    }

    /**
     * Tells the state listeners that the accessory is connected, which starts their session.
     */
    public void startSession() {
        notifyConnected();
    }

    /**
     * Closes the link, if any, and tells the state listeners.
     */
    public void onConnectionLost() {
        if (closeLink()) {
            notifyDisconnected();
        }
    }

    /**
     * Takes over a connected socket as the link to the accessory.
     */
    public void connect(BluetoothSocket socket) {
        if (closeLink()) {
            notifyDisconnected();
        }
        try {
            OutputStream out = socket.getOutputStream();
            MessageReader messageReader = new MessageReader(socket.getInputStream());
            synchronized (this) {
                this.socket = socket;
                output = out;
                reader = messageReader;
                state = AccessoryState.CONNECTED;
            }
            preferences.putString("preference_device_address", socket.getRemoteDevice().getAddress());
            messageReader.start(this);
        } catch (IOException e) {
            Logger.logErrorFormattedThrowable(TAG, e, "Could not open the accessory link.");
            closeSocket(socket);
            return;
        }
        onConnected();
    }

    /**
     * Keeps the battery state and identity the accessory reports, then hands the message on.
     */
    public void dispatch(AccessoryMessage message) {
        if (message.hasConfig()) {
            Flag battery = message.config;
            preferences.putInt("preference_device_battery_level", battery.index);
            preferences.putBoolean("preference_device_battery_charging", battery.enabled);
            power.setState(new PowerState(true, battery.index, battery.enabled));
        }
        if (message.hasAudio()) {
            ProductInfo info = message.audio;
            preferences.putString("preference_device_product_id", info.getName());
            preferences.putString("preference_device_software_version", info.getRevision());
            preferences.putString("preference_device_sha1", info.getSerialNumber());
        }
        notifyMessage(message);
    }

    /**
     * Drops the current link and any connect attempt under way, and connects to the saved device
     * again.
     */
    @Override
    public void connect() {
        onConnectionLost();
        manager.clientController.stop();
        manager.clientController.connect(preferences.getString("preference_device_address"));
    }

    @Override
    public void start() {
        synchronized (this) {
            if (state == AccessoryState.CONNECTED) {
                return;
            }
            state = AccessoryState.DISCONNECTED;
        }
        manager.serverController.start();
        manager.clientController.connect(preferences.getString("preference_device_address"));
    }

    @Override
    public void stop() {
        manager.serverController.stop();
        manager.clientController.stop();
        onConnectionLost();
        synchronized (this) {
            state = AccessoryState.STOPPED;
        }
    }

    @Override
    public synchronized int getConnectionState() {
        return state;
    }

    @Override
    public void send(AccessoryMessage data) {
        sendWithCallback(data, null);
    }

    /**
     * Queues the message; the listener, if any, hears SUCCEEDED once it is written or FAILED.
     */
    @Override
    public void sendWithCallback(AccessoryMessage data, UpdateResultListener resultListener) {
        executor.execute(new SendTask(this, data, resultListener));
    }

    /**
     * Writes one frame: the message's size as a varint, then the message.
     *
     * @return false if there is no link or the write failed
     */
    final boolean write(AccessoryMessage data) {
        OutputStream out;
        synchronized (this) {
            out = output;
        }
        if (out == null) {
            return false;
        }
        try {
            com.a.b.f coded = new com.a.b.f(out);
            coded.a((long) data.a());
            data.a(coded);
            coded.flush();
            out.flush();
            return true;
        } catch (IOException e) {
            Logger.logErrorFormattedThrowable(TAG, e, "Sending to the accessory failed.");
            return false;
        }
    }

    @Override
    public void onSocketConnected(BluetoothSocket socket) {
        connect(socket);
    }

    /**
     * A failed connect attempt counts as a disconnect unless another link is up.
     */
    @Override
    public void onConnectionFailed() {
        if (!isConnected()) {
            notifyDisconnected();
        }
    }

    @Override
    public void onMessage(AccessoryMessage msg) {
        dispatch(msg);
    }

    @Override
    public void onConnectionError() {
        onConnectionLost();
    }

    @Override
    public String getBluetoothAddress() {
        return preferences.getString("preference_device_address");
    }

    @Override
    public String getSha1() {
        return preferences.getString("preference_device_sha1");
    }

    /**
     * @return the accessory's software version
     */
    @Override
    public String getSoftwareVersion() {
        return preferences.getString("preference_device_software_version");
    }

    @Override
    public String getProductId() {
        return preferences.getString("preference_device_product_id");
    }

    @Override
    public void addListener(PowerListener listener) {
        power.addListener(listener);
    }

    @Override
    public void removeListener(PowerListener listener) {
        power.removeListener(listener);
    }

    @Override
    public PowerState getState() {
        return power.getState();
    }

    /**
     * @return true if there was a link to close
     */
    private synchronized boolean closeLink() {
        if (socket == null) {
            return false;
        }
        reader.stop();
        closeSocket(socket);
        socket = null;
        output = null;
        reader = null;
        if (state == AccessoryState.CONNECTED) {
            state = AccessoryState.DISCONNECTED;
        }
        return true;
    }

    private static void closeSocket(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            Logger.logErrorFormattedThrowable(TAG, e, "Could not close the accessory link.");
        }
    }
}
