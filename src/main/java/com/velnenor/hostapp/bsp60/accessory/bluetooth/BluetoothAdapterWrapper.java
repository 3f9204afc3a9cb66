package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;

import com.velnenor.hostapp.bsp60.application.BluetoothConnector;

import java.io.IOException;
import java.util.UUID;

/**
 * {@link BluetoothConnector} on the default Bluetooth adapter.
 */
public final class BluetoothAdapterWrapper implements BluetoothConnector {

    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    public BluetoothAdapterWrapper() {
    }

    /**
     * @param address the device's Bluetooth address, upper case
     */
    @Override
    public BluetoothDevice findDevice(String address) {
        return adapter.getRemoteDevice(address);
    }

    @Override
    public boolean isEnabled() {
        return adapter.isEnabled();
    }

    @Override
    public void enable() {
        adapter.enable();
    }

    @Override
    public BluetoothServerSocket listenServerSocket(String name, UUID uuid) throws IOException {
        return adapter.listenUsingRfcommWithServiceRecord(name, uuid);
    }
}
