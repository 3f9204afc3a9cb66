package com.velnenor.hostapp.bsp60.accessory.bluetooth;

import com.velnenor.hostapp.bsp60.accessory.UpdateResult;
import com.velnenor.hostapp.bsp60.accessory.UpdateResultListener;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

/**
 * Writes one message to the accessory and reports the result to its listener, if any.
 */
final class SendTask implements Runnable {

    final BluetoothAccessoryController controller;
    final AccessoryMessage data;
    final UpdateResultListener resultListener;

    SendTask(BluetoothAccessoryController controller, AccessoryMessage data,
            UpdateResultListener resultListener) {
        this.controller = controller;
        this.data = data;
        this.resultListener = resultListener;
    }

    @Override
    public void run() {
        boolean sent = controller.write(data);
        if (resultListener != null) {
            resultListener.onEvent(sent ? UpdateResult.SUCCEEDED : UpdateResult.FAILED);
        }
    }
}
