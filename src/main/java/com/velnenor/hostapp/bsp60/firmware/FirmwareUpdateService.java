/*
 * Runs the firmware update of the connected accessory as a started service and reports each step
 * through local broadcasts. onStartCommand routes the request actions: a manual request connects
 * the accessory, and an automatic request goes through startUpdate. startUpdate checks the
 * controller's conditions, registers the listeners and sends the first size request to the
 * accessory through the uploader. Results are broadcast by dispatchIntent, which also keeps the
 * last message so a returning screen can ask for it again. When the accessory is not ready, the
 * service listens for its power state, and a two-minute timeout covers the case where no suitable
 * state arrives.
 */
package com.velnenor.hostapp.bsp60.firmware;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.dorrotra.runtime.MissingFieldsException;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.AccessoryState;
import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.SizeRange;
import com.velnenor.hostapp.bsp60.utils.IntentFilters;

public class FirmwareUpdateService extends Service {

    static final Class logClass = FirmwareUpdateService.class;

    /**
     * Keeps track of the last message intent. May be used if the message needs to be re-dispatched.
     */
    private static Intent lastMessageIntent;

    private final Handler handler = new Handler();
    /**
     * One Runnable instance is kept, so removeCallbacks in cancelRetry can find and drop the
     * queued timeout.
     */
    private final Runnable retryTimeout = new BatteryUnknownStopTask(this);
    private UpdateNotification notification;

    Accessory accessory;
    FirmwareUpdateController updateController;
    SettingsStore preferences;

    private FirmwareUpdateListener updateListener;
    /**
     * The listener is added only when the accessory is not ready, and is removed in onDestroy.
     */
    private final PowerListener accessoryListener = new AccessoryUpdateListener(this);
    private boolean started;

    private void dispatchIntent(Intent intent) {
        // Skip notices are not stored, so a later replay request gets the last message that was
        // not a skip.
        if (!"action_automatic_fota_skipped".equals(intent.getAction())) {
            lastMessageIntent = intent;
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    final void sendProgress(FirmwareUpdateState state, int progress) {
        Intent intent = new Intent("action_update_progress");
        intent.putExtra("extra_fota_state", state);
        intent.putExtra("extra_fota_progress", progress);
        dispatchIntent(intent);
    }

    final void sendAction(String action) {
        dispatchIntent(new Intent(action));
    }

    final boolean startUpdate() {
        try {
            // The battery-low flag is cleared on every attempt and set again only when
            // BatteryLowException is caught below.
            preferences.putBoolean("fota_battery_low", false);
            FirmwareUpdateController updater = updateController;
            // Checks run in this order: a running update, a disconnected accessory, then, only
            // while isRunning() is false, the unofficial version, the private build, a matching
            // hash and debug mode; each failure throws and is handled by the catches below.
            if (updater.state != FirmwareUpdateState.IDLE) {
                throw new UpdateInProgressException();
            }
            if (updater.accessory.getConnectionState() == AccessoryState.DISCONNECTED) {
                throw new AccessoryDisconnectedException();
            }
            if (!FirmwareUpdateController.isRunning()) {
                String version = updater.accessory.getSoftwareVersion();
                if (version.equalsIgnoreCase(updater.notAvailableText)
                        || version.equalsIgnoreCase("private")) {
                    throw new UnofficialFirmwareException();
                }
                if (updater.variantDetector.isPrivateHostAppBuild()) {
                    throw new UpdateBlockedException();
                }
                String imageSha1 = updater.firmwareProvider.getFirmware().sha1;
                String accessoryHash = updater.accessory.getSha1();
                // The hashes are compared ignoring case, e.g. an image SHA-1 of "AB12" matches an
                // accessory hash of "ab12"; a null hash on either side, or the "not available"
                // text from the accessory, never counts as up to date.
                if (imageSha1 != null && accessoryHash != null
                        && !accessoryHash.equalsIgnoreCase(updater.notAvailableText)
                        && imageSha1.equalsIgnoreCase(accessoryHash)) {
                    throw new FirmwareUpToDateException();
                }
                if (updater.debug) {
                    throw new UpdatePostponedException();
                }
            }
            FirmwareUpdateController.checkPreconditions(updater.accessory);
            updater.bus.register(updateListener);
            FirmwareUploader uploader = updater.updateHelper;
            // The uploader's listeners and state are set up only when no upload task is running,
            // so a second call does not register them twice.
            if (!uploader.isTaskRunning()) {
                uploader.dispatcher.register(new AccessoryListenerRegistrar(uploader));
                uploader.dispatcher.register(updater.stateListener);
                uploader.setState(UploadState.STARTED);
                // The check is repeated after setState, and the initial request is sent only if no
                // task is running at that point.
                if (!uploader.isTaskRunning()) {
                    // The first request to the accessory has offset 0 and length 0.
                    SizeRange request = SizeRange.newBuilder().setOffset(0)
                            .setLength(0).build();
                    // Initialization check of the request message, memoized in the message
                    byte initialized = request.memoizedIsInitialized;
                    boolean isInitialized;
                    // The memo holds -1 while not yet computed, 1 for initialized and 0 for not;
                    // when it is -1 it is set to 1 and the message counts as initialized.
                    if (initialized != -1) {
                        isInitialized = initialized == 1;
                    } else {
                        request.memoizedIsInitialized = 1;
                        isInitialized = true;
                    }
                    if (!isInitialized) {
                        throw new MissingFieldsException();
                    }
                    AccessoryMessage message = AccessoryMessage.newBuilder().setMode(request)
                            .build();
                    uploader.accessory.sendWithCallback(message,
                            new UploadResultCallback(uploader));
                }
            }
            return true;
        } catch (BatteryLowException e) {
            preferences.putBoolean("fota_battery_low", true);
            sendAction("action_battery_low");
        } catch (AccessoryNotReadyException e) {
            // The service stays started and waits for the accessory listener to report a usable
            // power state.
            accessory.addListener(accessoryListener);
            // Any pending retry timeout is removed first, so at most one is queued.
            cancelRetry();
            // Without a connected power state within 120000 ms (two minutes), the timeout reports
            // the battery as unknown and stops the service.
            handler.postDelayed(retryTimeout, 120000L);
            return true;
        } catch (FirmwareException e) {
            sendAction("action_automatic_fota_skipped");
        }
        // False is returned after a low battery or any other firmware exception, and the caller
        // then stops the service.
        return false;
    }

    final void cancelRetry() {
        handler.removeCallbacks(retryTimeout);
    }

    final int finishService() {
        stopSelf();
        started = false;
        // START_NOT_STICKY tells the system not to recreate the service after it stops.
        return Service.START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application object must implement FirmwareDependencies, or this cast throws
        // ClassCastException.
        FirmwareDependencies provider = (FirmwareDependencies) getApplication();
        preferences = provider.getSettings();
        accessory = provider.getAccessory();
        notification = new UpdateNotification(this);
        IntentFilter filter = IntentFilters.createFilter(new String[] {
                "action_update_progress",
                "action_upload_failed",
                "action_update_complete"});
        // The notification receiver gets the progress, failure and completion broadcasts for the
        // service's whole lifetime, and is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(notification.receiver, filter);
        updateController = new FirmwareUpdateController(this, accessory, provider
                .getFirmwareProvider());
        updateListener = new FirmwareStateListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRetry();
        accessory.removeListener(accessoryListener);
        updateController.stop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(notification.receiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent comes when the system restarts a sticky service after killing it, so the
        // service just stays started.
        if (intent == null) {
            started = true;
        } else {
            String action = intent.getAction();
            // While an update is marked as started, any request only gets the current state and
            // progress, so a new update cannot be started over it.
            if (preferences.getBoolean("fota_started", false)) {
                sendProgress(updateController.state, updateController.progress);
                started = true;
            } else {
                if ("action_manual_update_request".equals(action)) {
                    // The accessory connection is started, and the service then stops through
                    // finishService below.
                    FirmwareUpdateController.setRunning();
                    accessory.connect();
                } else if ("action_automatic_update_request".equals(action)) {
                    if (startUpdate()) {
                        started = true;
                        return Service.START_STICKY;
                    }
                } else if ("action_report_last_message".equals(action)
                        && lastMessageIntent != null) {
                    // The last stored message is broadcast again for a screen that has just come
                    // back.
                    dispatchIntent(lastMessageIntent);
                }
                // Every path here stops the service, except an automatic request that startUpdate
                // accepts.
                return finishService();
            }
        }
        return Service.START_STICKY;
    }
}
