package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes bond-state changes to the registry: bonding started, bonded, or bonding failed.
 */
final class BondStateReceiver extends BroadcastReceiver {

    final BluetoothDeviceRegistry registry;

    BondStateReceiver(BluetoothDeviceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
            case BluetoothDevice.BOND_BONDING:
                registry.notifyBondingStarted(device);
                break;
            case BluetoothDevice.BOND_BONDED:
                registry.handleBondedDevice(device);
                break;
            case BluetoothDevice.BOND_NONE:
                // Back to none from bonding means the bonding failed.
                if (intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                        BluetoothDevice.ERROR) == BluetoothDevice.BOND_BONDING) {
                    registry.notifyPairingFailed(device);
                }
                break;
            default:
                break;
        }
    }
}
