package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.velnenor.hostapp.bsp60.accessory.BluetoothDeviceListener;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.application.BluetoothConnector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * DeviceRegistry handling Bluetooth devices.
 */
public class BluetoothDeviceRegistry implements DeviceRegistry {
    static final Class TAG = BluetoothDeviceRegistry.class;

    private static final UUID BASE_UUID = UUID.fromString("00000000-0000-1000-8000-00805f9b34fb");

    private List listeners = new ArrayList();
    private final BluetoothConnector connector;
    private final BroadcastReceiver receiver;

    /**
     * Registers for bond-state broadcasts as soon as the registry exists, so bonding started by
     * pair is seen by the receiver.
     */
    public BluetoothDeviceRegistry(BluetoothConnector connector, Context c) {
        this.connector = connector;
        receiver = new BondStateReceiver(this);
        c.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED));
    }

    /**
     * A bonded device that advertises the Bluetooth base UUID, or is named "A3Base" in any letter
     * case, is reported to listeners as the bonded accessory. Any other bonded device is reported
     * as a failed pairing.
     */
    final void handleBondedDevice(BluetoothDevice device) {
        boolean isAccessory = false;

        // gather all uuids from this device
        ParcelUuid[] uuids = device.getUuids();
        // getUuids returns null when no UUIDs are cached; the device then goes straight to the
        // name check.
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                UUID deviceUuid = uuid.getUuid();

                // match against the Bluetooth base UUID
                if (BASE_UUID.compareTo(deviceUuid) == 0) {
                    isAccessory = true;
                    break;
                }
            }
        }

        // otherwise match on the device name
        if (!isAccessory) {
            String name = device.getName();
            // getName can return null, so the null check must stay.
            if (name != null && name.equalsIgnoreCase("A3Base")) {
                isAccessory = true;

            }
        }

        if (isAccessory) {
            Iterator iterator = listeners.iterator();
            do {
                if (iterator.hasNext()) {
                    BluetoothDeviceListener bluetoothdevicelistener = (BluetoothDeviceListener) iterator.next();
                    bluetoothdevicelistener.onAccessoryBonded(device);
                } else {
                    return;
                }
            } while (true);
        } else {
            notifyPairingFailed(device);
            return;
        }
    }

    final void notifyBondingStarted(BluetoothDevice bluetoothdevice) {
        Iterator iterator = listeners.iterator();
        do {
            if (iterator.hasNext()) {
                BluetoothDeviceListener bluetoothdevicelistener = (BluetoothDeviceListener) iterator.next();
                bluetoothdevicelistener.onBondingStarted(bluetoothdevice);
            } else {
                return;
            }
        } while (true);
    }

    final void notifyPairingFailed(BluetoothDevice bluetoothdevice) {
        Iterator iterator = listeners.iterator();
        do {
            if (iterator.hasNext()) {
                BluetoothDeviceListener bluetoothdevicelistener = (BluetoothDeviceListener) iterator.next();
                bluetoothdevicelistener.onPairingFailed(bluetoothdevice);
            } else {
                return;
            }
        } while (true);
    }

    @Override
    public final void addListener(BluetoothDeviceListener bluetoothdevicelistener) {
        if (!listeners.contains(bluetoothdevicelistener)) {
            listeners.add(bluetoothdevicelistener);
        }
    }

    @Override
    public final boolean isBluetoothEnabled() {
        return connector.isEnabled();
    }

    @Override
    public final boolean pair(String address) {
        String checkedAddress = null;
        String normalized = address;
        if (!TextUtils.isEmpty(normalized)) {
            normalized = normalized.toUpperCase(Locale.US);
            if (!BluetoothAdapter.checkBluetoothAddress(normalized)) {
                normalized = null;
            }
            checkedAddress = normalized;
        }
        if (TextUtils.isEmpty(checkedAddress)) {
            throw new IllegalArgumentException("Invalid address");
        }
        // The adapter is switched on first, because the device lookup needs it.
        if (!connector.isEnabled()) {
            connector.enable();
        }
        BluetoothDevice device = connector.findDevice(checkedAddress);
        // A device that is still pairing is reported as bonding started.
        if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
            notifyBondingStarted(device);
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            handleBondedDevice(device);
        } else if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            // Pairing is started here, and its outcome arrives as a bond-state broadcast. If
            // pairing cannot be started, listeners still get onPairingFailed and the caller gets
            // false.
            if (!device.createBond()) {
                notifyPairingFailed(device);
                return false;
            }
        }
        return true;
    }

    @Override
    public final void removeListener(BluetoothDeviceListener bluetoothdevicelistener) {
        listeners.remove(bluetoothdevicelistener);
    }
}
