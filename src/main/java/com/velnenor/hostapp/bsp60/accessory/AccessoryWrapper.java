package com.velnenor.hostapp.bsp60.accessory;

import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

/**
 * Wraps an {@link Accessory} and forwards its calls and events.
 */
public final class AccessoryWrapper extends AbstractAccessory {

    /**
     * Field initializers run before the constructor body, so these forwarders exist before they
     * are registered on the wrapped accessory.
     */
    private ConnectionStateListener stateListener = new StateForwarder(this);
    private MessageListener messageListener = new MessageForwarder(this);
    ListenerRegistry listenerRegistry = new ListenerRegistry(this);
    private PowerListener eventForwarder = new EventForwarder(this);
    Accessory accessory;

    /**
     * Routes the wrapped accessory's state, message and power events through this wrapper's own
     * listeners.
     */
    public AccessoryWrapper(Accessory accessory) {
        if(this.accessory != null) {
            this.accessory.stop();
            this.accessory.removeMessageListener(messageListener);
            this.accessory.removeStateListener(stateListener);
            this.accessory.removeListener(eventForwarder);
        }

        this.accessory = accessory;

        accessory.addStateListener(stateListener);
        accessory.addMessageListener(messageListener);
        accessory.addListener(eventForwarder);
    }

    @Override
    public int getConnectionState() {
        return accessory.getConnectionState();
    }

    @Override
    public void addListener(PowerListener listener) {
        // Power listeners live in listenerRegistry, not on the wrapped accessory. They see its
        // power states through EventForwarder.
        listenerRegistry.addListener(listener);
    }

    @Override
    public void sendWithCallback(AccessoryMessage data, UpdateResultListener resultListener) {
        accessory.sendWithCallback(data, resultListener);
    }

    @Override
    public void send(AccessoryMessage data) {
        accessory.send(data);
    }

    @Override
    public void removeListener(PowerListener listener) {
        listenerRegistry.removeListener(listener);
    }

    @Override
    public void start() {
        accessory.start();
    }

    @Override
    public void stop() {
        accessory.stop();
    }

    @Override
    public String getBluetoothAddress() {
        return accessory.getBluetoothAddress();
    }


    @Override
    public String getSha1() {
        return accessory.getSha1();
    }

    @Override
    public String getSoftwareVersion() {
        return accessory.getSoftwareVersion();
    }

    @Override
    public String getProductId() {
        return accessory.getProductId();
    }

    @Override
    public PowerState getState() {
        return accessory.getState();
    }

    @Override
    public void connect() {
        accessory.connect();
    }
}
