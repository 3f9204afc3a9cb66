package com.velnenor.hostapp.bsp60.accessory.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.accessory.UpdateCallback;
import com.velnenor.hostapp.bsp60.accessory.power.PowerListener;
import com.velnenor.hostapp.bsp60.application.HourlyTimeSync;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.Control;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.Extension;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;
import com.velnenor.hostapp.bsp60.extension.Refreshable;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;

import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;

/**
 * Accessory background service.
 */
public class AccessoryService extends Service
        implements SharedPreferences.OnSharedPreferenceChangeListener,
        ConnectionStateListener, UpdateCallback {

    /* package */ static final Class logTag = AccessoryService.class;
    /**
    *    listens to power state
    */
    private final PowerListener powerListener =
            new AccessoryServiceListener(this);
    /**
     *  listens to external extensions state
     */
    private final Refreshable extensionListener =
            new ExtensionChangeListener(this);

    /* package */ SettingsStore settings;

    private HourlyTimeSync timeSync;
    private Accessory accessoryManager;
    private UpdateController featureController;
    private NotificationManager notificationManager;
    /* package */
    ExtensionController extensionManager;
    /* package */
    ControlFactory controlFactory;
    /* package */
    Handler handler;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver userBackgroundReceiver =
            new UserBackgroundReceiver(this);

    /**
     * Binding is not supported; the service runs only as a started service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The application context must implement AccessoryComponents or the cast throws. The Handler
     * binds to the main looper, since onCreate runs there.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Prepare page handler for extensions
        handler = new Handler();

        // Construct notification manager
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Retrieve delegates from the application
        AccessoryComponents app = (AccessoryComponents) getApplicationContext();

        // Register for accessory connection
        accessoryManager = app.getAccessory();
        // Each listener added here is removed in onDestroy; keep both lists in step.
        accessoryManager.addStateListener(this);

        // Register for wake-up alarm changes
        featureController = app.getFeatureController();
        featureController.addCallback(this);

        // Register for settings notifications
        settings = app.getSettings();
        settings.addListener(this);

        // Set up the hourly time sync
        timeSync = new HourlyTimeSync(this, featureController);

        // Register for device state changes
        accessoryManager.addListener(powerListener);

        // Register for extension connection and disconnection
        extensionManager = app.getExtensionRegistry();
        extensionManager.addListener(extensionListener);

        // Retrieve the control factory from the application
        controlFactory = app.getControlFactory();

        // Stop the service when the user is switched to background
        IntentFilter filter = new IntentFilter();
        // Leaving the foreground user stops this service after a short delay.
        filter.addAction("android.intent.action.USER_BACKGROUND");
        registerReceiver(userBackgroundReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // unregisterReceiver throws for a receiver that is not registered, so onCreate must have
        // completed.
        unregisterReceiver(userBackgroundReceiver);

        // Release the hourly time sync
        timeSync.stop();

        // Unregister for device state changes
        accessoryManager.removeListener(powerListener);

        // Unregister for wake-up alarm changes
        featureController.removeCallback(this);

        // Unregister for device status
        accessoryManager.removeStateListener(this);

        // Unregister for settings notifications
        settings.removeListener(this);

        // Unregister from extensions
        extensionManager.removeListener(extensionListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after its process is killed.
        return START_STICKY;
    }

    /**
     * Id 666 is also the foreground id from onConnected, so notify replaces that notification
     * rather than adding a second. While fota_started is true it is cancelled; while disconnected
     * nothing is posted.
     */
    void updateNotification() {
        if (settings.getBoolean("fota_started", false)) {
            // Hide the connected notification while a firmware update is running
            notificationManager.cancel(666);
            return;
        }
        if (accessoryManager.isConnected()) {
            // Create and send the notification
            notificationManager.notify(
                    666,
                    NotificationFactory.buildNotification(this, accessoryManager,
                            featureController)
            );
        }
    }

    /**
     * Adds a screen for the extension selected by the user, or for the voice control
     * extension if none has been selected yet, unless such a screen is already added.
     */
    void addSelectedExtensionScreen() {
        // On devices without telephony no extension screen is ever added.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return;
        }
        // Get previous extension selected by user
        String packageName =
                settings.getStringOrDefault("preference_selected_extension_package_name",
                        null);
        // With no stored choice, the voice control extension is chosen and persisted if connected.
        // The value "not_selected_item" means the user chose none.
        if (packageName == null) {
            // No previous extension selected, look for the voice control extension
            List<Control> extensions = extensionManager.getControls();
            for (Control control : extensions) {
                if (control != null && "jp.co.sony.agent.voicecontrol2".equals(
                            control.extension.packageName)) {
                    packageName = control.extension.packageName;
                    settings.putString(
                            "preference_selected_extension_package_name",
                            packageName);
                }
            }
        } else if (packageName.equals("not_selected_item")) {
            // No extension selected
            return;
        }

        // Check whether a screen of the extension is already added
        ScreenManager screens = extensionManager.getConnector();
        // Screens are matched by package name, so this adds at most one screen per extension.
        for (int i = 0; i < screens.getScreenCount(); i++) {
            if (screens.getScreen(i).control.extension.packageName.equals(packageName)) {
                return;
            }
        }

        Extension extension = extensionManager.getExtension(packageName);
        if (extension != null) {
            // Only the first control of the extension gets a screen.
            Iterator iterator = ImmutableList.copyOf(extension.controls).iterator();
            if (iterator.hasNext()) {
                // Add a screen for the first control of the extension
                Control control = (Control) iterator.next();
                AppScreen screen = controlFactory.createScreen(control);
                ScreenManager manager = extensionManager.getConnector();
                // Passing the current count as index appends the screen last.
                manager.addScreen(screen, manager.getScreenCount());
            }
        }
    }

    // Refresh the notification
    @Override
    public final void onAlarmsChanged() {
        // Refreshes the smart wake-up icon once the alarms have changed.
        updateNotification();
    }

    /**
     * Goes foreground with the same id 666 used by updateNotification. The extension check is
     * posted so it runs after this callback returns.
     */
    @Override
    public final void onConnected(Accessory accessory) {

        // Start the hourly time sync
        timeSync.start();

        // Create and send the notification
        Notification notification
                = NotificationFactory.buildNotification(this,
                accessory,
                featureController);
        int notificationId = 666;

        startForeground(notificationId, notification);
        // Check which extensions are available to the accessory
        handler.post(new DeviceSyncTask(this));
    }

    @Override
    public final void onDisconnected(Accessory accessory) {
        // Stop the hourly time sync
        timeSync.stop();

        // Remove the notification
        // stopForeground(true) removes the foreground notification; cancel also clears one posted
        // through notify with the same id.
        stopForeground(true);

        notificationManager.cancel(666);

    }

    /**
     * Only a change of fota_started refreshes the notification.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Refresh the notification when the firmware update state changes
        if (key.equals("fota_started")) {
            updateNotification();
        }
    }

}
