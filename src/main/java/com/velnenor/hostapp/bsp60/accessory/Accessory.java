package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.accessory.power.PowerController;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

public interface Accessory extends PowerController {

    int getConnectionState();

    void addStateListener(ConnectionStateListener listener);

    void addMessageListener(MessageListener listener);

    /**
     * Callers pass null when they need no result. BadStateListener does so for all but its last
     * send.
     */
    void sendWithCallback(AccessoryMessage data, UpdateResultListener resultListener);

    void send(AccessoryMessage data);

    void removeStateListener(ConnectionStateListener listener);

    void removeMessageListener(MessageListener listener);

    void start();

    void stop();

    String getBluetoothAddress();

    String getSha1();

    String getSoftwareVersion();

    String getProductId();

    boolean isConnected();

    void connect();

    /**
     * @return the reply to an extension's accessory info request (8)
     */
    android.os.Message getAccessoryInfoMessage();

}
