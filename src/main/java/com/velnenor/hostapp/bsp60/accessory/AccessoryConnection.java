package com.velnenor.hostapp.bsp60.accessory;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.velnenor.hostapp.bsp60.accessory.bluetooth.BluetoothAccessoryController;
import com.velnenor.hostapp.bsp60.accessory.bluetooth.StartAccessoryTask;
import com.velnenor.hostapp.bsp60.accessory.power.PowerAccessoryController;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.firmware.FirmwareStatusCallback;
import com.velnenor.hostapp.bsp60.firmware.FirmwareStatusTracker;
import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateService;
import com.velnenor.hostapp.bsp60.utils.IntentFilters;

import java.util.Arrays;

public class AccessoryConnection extends BluetoothAccessoryController {

    static final Class TAG = AccessoryConnection.class;
    final PowerAccessoryController powerController;
    /**
     * Compared exactly, case included, with the value from getSha1() in approvedAccessory.
     */
    private final String [] approvedSha1s = {
            "b6ddc6a55c3955dac65a0c31188a8cd745a2100d",
            "3f21514493337ca96e1c6945899b952f21995f05",
            "2dc0289db538ee8c5fa69de5700000c9ce240caa"};
    private final FirmwareStatusCallback firmwareListener = new FirmwareUpdateListener(this);
    private final FirmwareStatusTracker firmware;
    private final BadStateMonitor badStateMonitor;

    public AccessoryConnection(Context context, SettingsStore settings,
            PowerAccessoryController powerController, FirmwareStatusTracker firmwareTracker) {
        super(context, settings, powerController);
        this.firmware = firmwareTracker;
        this.powerController = powerController;
        badStateMonitor = new BadStateMonitor(this);
        executor.execute(new StartAccessoryTask(this));
    }

    @Override
    protected final void onConnected() {
        // Approved accessories get a bad-state check first. Any other accessory goes straight to
        // an automatic firmware update request.
        if (approvedAccessory()) {
            // The callback must be set before startMonitoring, because replies that arrive while
            // no callback is set are ignored.
            badStateMonitor.callback = new BadStateListener(this);
            badStateMonitor.startMonitoring();
        }
        else {
            requestAutomaticUpdate();
        }
    }

    @Override
    public final void onConnectionLost() {
        // Monitoring stops here, so a pending timeout cannot report a result for a lost
        // connection.
        powerController.onDisconnected(this);
        badStateMonitor.stopMonitoring();
        super.onConnectionLost();
    }

    @Override
	public final
	void connect(BluetoothSocket socket) {
        super.connect(socket);
        powerController.onConnected(this);
    }

    @Override
	public final
	void dispatch (AccessoryMessage message) {
        // The monitor sees each message before the normal dispatch does.
        badStateMonitor.onMessage(message);
        super.dispatch(message);
    }

    private boolean approvedAccessory() {
        boolean approved = false;
        // Without the stored SHA-1 preference, the accessory is never approved.
        if (preferences.contains("preference_device_sha1")) {
            final String deviceSha1 = getSha1();
            approved = Arrays.asList(approvedSha1s).contains(deviceSha1);
        }
        return approved;
    }

    /**
     * Registers for firmware update results and requests an automatic firmware update.
     */
    final void requestAutomaticUpdate() {
        FirmwareStatusTracker tracker = firmware;
        tracker.dispatcher.register(firmwareListener);
        Context trackerContext = tracker.context;
        // The receiver is registered before the service starts, so a quick result broadcast for
        // these actions is not missed.
        IntentFilter filter = IntentFilters.createFilter(new String[]{"action_automatic_fota_skipped",
                "action_battery_low", "action_battery_unknown", "action_upload_failed"});
        LocalBroadcastManager.getInstance(trackerContext).registerReceiver(tracker.receiver, filter);
        trackerContext.startService(new Intent(trackerContext, FirmwareUpdateService.class)
                .setAction("action_automatic_update_request"));
    }

}
