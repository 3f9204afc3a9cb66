package com.velnenor.hostapp.bsp60.extension;

import android.content.Context;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Notifies extensions that handles accessory connection status about the change.
 */
public class AccessoryStatusNotifier implements ConnectionStateListener {
    static final Class logClass = AccessoryStatusNotifier.class;

    private final Context context;
    private final ExtensionController extensionController;

    /**
     * Constructor for the accessory notifier.
     *
     * @param context The context.
     * @param extensionController The extension controller
     */
    public AccessoryStatusNotifier(Context context, ExtensionController extensionController) {
        this.context = context;
        this.extensionController = extensionController;
    }

    /**
     * Notifies all extensions that handles accessory connection changes.
     *
     * @param connectionStatus The status of the accessory, 1 for connected, 0 for disconnected.
     * @param bluetoothAddress The bluetooth address of the accessory.
     */
    private void notifyExtensions(int connectionStatus, String bluetoothAddress) {
        // Each notification builds a new binder around the context.
        ExtensionBinder binder = ExtensionBinderFactory.create(context);
        ScreenManager appConnector = extensionController.getConnector();

        // The set collapses screens of one extension, so three screens from one package give one
        // bind.
        HashSet<String> handledExtensions = new HashSet<String>();

        for (int i = 0; i < appConnector.getScreenCount(); i++) {
            if (appConnector.getScreen(i).control.extension.notifyAccessory) {
                handledExtensions.add(appConnector.getScreen(i).control.extension.packageName);
            }
        }

        // Iterate over a copy of the set
        ArrayList<String> currentHandledExtensions = new ArrayList<String>(handledExtensions);

        for (String packageName : currentHandledExtensions) {
            StatusSenderConnection connection =
                    new StatusSenderConnection(this, connectionStatus, bluetoothAddress, packageName, binder);
            // Each package gets its own connection, which sends the status once and unbinds
            // itself. The bind result is ignored.
            binder.bind(connection, packageName);
        }
    }

    @Override
    public final void onConnected(Accessory accessory) {
        // 1 means connected and 0 means disconnected to the receiving extension.
        notifyExtensions(1, accessory.getBluetoothAddress());
    }

    @Override
    public final void onDisconnected(Accessory accessory) {
        notifyExtensions(0, accessory.getBluetoothAddress());
    }
}
