/*
 * Keeps the ordered list of screens shown on the accessory and mirrors it into the
 * ExtensionDataProvider table, one row per app id with a position column. The constructor rebuilds
 * the list from that table in position order. Every add or remove changes the in-memory list
 * first, then rewrites all positions in one batch and tells the AppListListeners. An accessory
 * listener copies connection status and Bluetooth address onto every screen, and setActiveScreen
 * stops the old screen and starts the new one. Payloads to the accessory are throttled so only one
 * is outstanding, with the latest extra one held back.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.charging.ColorStep;
import com.velnenor.hostapp.bsp60.charging.ColorStepBuilder;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessageBuilder;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.Offset;
import com.velnenor.hostapp.bsp60.extension.storage.ExtensionDataProvider;
import com.velnenor.hostapp.bsp60.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ScreenManager {
    public static final Class logClass = ScreenManager.class;
    /**
     * The order of screens here is the order written to the position column.
     */
    public final List screens;
    public final List changeListeners;

    /**
     * This holds the latest payload and code kept back while an earlier one awaits completion, and
     * a newer one replaces it.
     */
    public byte[] pendingPayload;
    public int pendingCode;
    /**
     * sentCount numbers each payload sent, and while completedCount is below it, a send is
     * outstanding.
     */
    public int sentCount;
    public int completedCount;
    /**
     * This is the elapsedRealtime in milliseconds of the last send, used for the 10 second
     * give-up.
     */
    public long lastSendTime;
    final Context context;
    AppScreen activeScreen;
    private final SettingsStore settings;
    private final Accessory accessoryProvider;
    private ScreenObserver screenObserver = new ExtensionImageHandler(this);
    private final ConnectionStateListener accessoryListener = new AccessoryListener(this);

    public ScreenManager(Context context, ControlFactory factory, ExtensionManager extensionManager, Accessory accessoryProvider, SettingsStore settingsStore) {
        this.settings = settingsStore;
        this.context = context;
        this.changeListeners = new LinkedList();
        // Screens are loaded before screenObserver is added, so image events posted while loading
        // reach no observer.
        this.screens = loadScreens(context, factory, extensionManager);
        for (AppScreen screen : (List<AppScreen>) this.screens) {
            screen.addObserver(this.screenObserver);
        }
        this.accessoryProvider = accessoryProvider;
        this.accessoryProvider.addStateListener(this.accessoryListener);
    }

    private static List loadScreens(Context context, ControlFactory factory, ExtensionManager extensionManager) {
        Control control;
        AppScreen screen;

        LinkedList linkedList = new LinkedList();
        PackageManager packageManager = context.getPackageManager();
        Map resCache = new HashMap();
        // A null cursor gives an empty list.
        Cursor cursor = context.getContentResolver().query(ExtensionDataProvider.CONTENT_URI, null, null, null, "position ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                try {
                    String packageName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
                    if (resCache.get(packageName) == null) {
                        // The lookup throws NameNotFoundException for a package that can't be
                        // resolved, which drops that row silently. The cache avoids a second
                        // lookup for a package with several rows.
                        resCache.put(packageName, packageManager.getResourcesForApplication(packageName));
                    }
                    String controlName = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String appIdString = cursor.getString(cursor.getColumnIndexOrThrow("app_id"));
                    byte[] startImageData = cursor.getBlob(cursor.getColumnIndexOrThrow("start_image"));
                    byte[] previewImageData = cursor.getBlob(cursor.getColumnIndexOrThrow("preview_image"));
                    control = extensionManager.findControl(packageName, controlName);
                    // A row whose control the extension manager doesn't know is logged and
                    // skipped.
                    if (control == null) {
                        Logger.logError(ControlFactory.logClass,
                                "Screen not added for control: " + controlName + ". Control not found");
                        screen = null;
                    } else {
                        screen = new AppScreen(control, factory.binder, new AppId(appIdString));
                        screen.addListener(factory.eventListener);
                        // Images are stored as blobs and set only when the column holds data.
                        if (previewImageData != null) {
                            screen.setPreviewImage(new BitmapDrawable(Resources.getSystem(), BitmapUtils.fromBytes(previewImageData)));
                        }
                        if (startImageData != null) {
                            screen.setStartImage(new BitmapDrawable(Resources.getSystem(), BitmapUtils.fromBytes(startImageData)));
                        }
                    }
                    if (screen != null) {
                        linkedList.add(screen);
                    }
                } catch (PackageManager.NameNotFoundException nnfe) {
                }
            }
            cursor.close();
        }
        return linkedList;
    }

    /**
     * Renumbers every screen from 0 in list order, keyed by app id, so for screens A, B and C the
     * rows get 0, 1 and 2. The given insert or delete runs first in the same batch. Failures are
     * logged, and listeners are notified either way.
     */
    private void updatePositions(ContentProviderOperation operation) {
        ArrayList operations = new ArrayList();

        if (operation != null) {
            operations.add(operation);
        }
        int position = 0;
        for (AppScreen screen : (List<AppScreen>) this.screens) {
            ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(ExtensionDataProvider.CONTENT_URI);
            builder.withValue("position", Integer.valueOf(position));
            builder.withSelection("app_id=?", new String[]{String.valueOf(screen.appId.toPackedInt())});
            operations.add(builder.build());
            position++;
        }
        try {
            this.context.getContentResolver().applyBatch("com.velnenor.hostapp.bsp60.provider", operations);
        } catch (RemoteException e) {
            Logger.logErrorFormattedThrowable(logClass, e, "Failed to update positions");
        } catch (OperationApplicationException e) {
            Logger.logErrorFormattedThrowable(logClass, e, "Failed to update positions");
        }
        notifyChanged();
    }

    /**
     * Sends a payload at once when none is outstanding, and otherwise stores it as pending. For
     * example, with sentCount 1, completedCount 0 and lastSendTime 5000, at now 16000 the wait is
     * over 10 seconds, so reset clears the counters and the payload goes out as count 1. At now
     * 12000 it is kept as pending and nothing is sent.
     */
    static void queuePayload(ScreenManager manager, int code, byte[] payload) {
        int count = 0;
        synchronized (manager) {
            if (manager.completedCount < manager.sentCount) {
                long now = SystemClock.elapsedRealtime();
                // give up waiting for an outstanding payload after 10 seconds
                if (manager.lastSendTime + 10000L < now) {
                    manager.reset();
                }
            }
            if (manager.completedCount < manager.sentCount) {
                // still waiting: keep only the latest payload for later
                manager.pendingPayload = payload;
                manager.pendingCode = code;
                payload = null;
            }
            if (payload != null) {
                count = manager.sentCount + 1;
                manager.sentCount = count;
                manager.lastSendTime = SystemClock.elapsedRealtime();
            }
        }
        // Sending happens after the lock is released, using the sequence number taken inside it.
        if (payload != null) {
            manager.sendPayload(code, count, payload);
        }
    }

    /**
     * Applies one provider operation on its own, without renumbering or notifying listeners.
     */
    static void applyOperation(ScreenManager manager, ContentProviderOperation operation) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(operation);
        try {
            manager.context.getContentResolver().applyBatch("com.velnenor.hostapp.bsp60.provider", operations);
        } catch (RemoteException e) {
            Logger.logErrorFormattedThrowable(logClass, e, "Failed to update positions");
        } catch (OperationApplicationException e) {
            Logger.logErrorFormattedThrowable(logClass, e, "Failed to update positions");
        }
    }

    /**
     * Null accessories are ignored, and connected maps to status 1, otherwise 0.
     */
    static void onAccessoryChanged(ScreenManager manager, Accessory accessory) {
        if (accessory != null) {
            manager.updateAccessoryStatus(accessory.getBluetoothAddress(), accessory.isConnected() ? 1 : 0);
        }
    }

    private synchronized void updateAccessoryStatus(String bt, int status) {
        // A disconnect clears the payload counters, so the next payload after reconnecting is not
        // held back by a stale outstanding one.
        if (status == 0) {
            reset();
        }
        for (int i = 0; i < getScreenCount(); i++) {
            AppScreen screen = getScreen(i);
            if (screen != null) {
                // Stored for the status bundle that onConnected sends later.
                screen.bluetoothAddress = bt;
                screen.connectionStatus = status;
            }
        }
    }

    /**
     * Clears the throttling state, so queuePayload treats nothing as outstanding.
     */
    final void reset() {
        this.pendingCode = 0;
        this.pendingPayload = null;
        this.sentCount = 0;
        this.completedCount = 0;
        this.lastSendTime = 0;
    }

    /**
     * Stops the screen, which unbinds it, then queues or sends code 11. If it was the active
     * screen, it is cleared and its app id is sent as an offset. Its row is deleted by app id and
     * the rest are renumbered.
     */
    private synchronized void removeScreen(AppScreen screen) {
        this.screens.remove(screen);
        screen.stop();
        screen.sendMessages(Message.obtain(null, 11, new Bundle()));
        screen.removeObserver(this.screenObserver);
        if (this.activeScreen == screen) {
            setActiveScreen(null);
            sendOffset(screen);
        }
        ContentProviderOperation.Builder delete = ContentProviderOperation.newDelete(ExtensionDataProvider.CONTENT_URI);
        delete.withSelection("app_id=?", new String[]{String.valueOf(screen.appId.toPackedInt())});
        updatePositions(delete.build());
    }

    private void notifyChanged() {
        for (AppListListener listener : (List<AppListListener>) this.changeListeners) {
            listener.onAppListChanged(this);
        }
    }

    /**
     * Sends the screen's packed app id to the accessory as a DeviceSettings offset inside
     * AccessoryMessage.
     */
    private void sendOffset(AppScreen screen) {
        Offset offset = Offset.newBuilder().setOffset(screen.appId.toPackedInt()).build();
        AccessoryMessage motionData = AccessoryMessage.newBuilder().setAudio(offset).build();

        this.accessoryProvider.send(motionData);
    }

    /**
     * Out-of-range indexes give null instead of an exception.
     */
    public final AppScreen getScreen(int index) {
        if (index < 0 || index >= this.screens.size()) {
            return null;
        }
        return (AppScreen) this.screens.get(index);
    }

    /**
     * Searches linearly by AppId equality and returns null when no screen matches.
     */
    public final AppScreen findScreen(AppId appId) {
        for (AppScreen screen : (List<AppScreen>) this.screens) {
            if (screen.appId.equals(appId)) {
                return screen;
            }
        }
        return null;
    }

    public final synchronized void removeAll() {
        int i = this.screens.size();
        // Walks from the last index down to 0.
        while (i > 0) {
            i--;
            removeScreen((AppScreen) this.screens.remove(i));
        }
    }

    /**
     * Builds a ColorStep with duration set to the code, level set to the sequence count, plus the
     * converted payload, and sends it as the language field of an AccessoryMessage.
     */
    public final void sendPayload(int code, int count, byte[] payload) {
        AccessoryMessageBuilder motionData = AccessoryMessage.newBuilder();

        ColorStepBuilder colorStep = ColorStep.newBuilder();
        colorStep.setDuration(code);
        colorStep.setPayload(com.a.b.d.a(payload));
        colorStep.setLevel(count);
        ColorStep step = colorStep.buildPartial();

        // reject the message unless it is fully initialized
        boolean initialized = true;
        byte memoized = step.memoizedIsInitialized;
        if (memoized != -1) {
            if (memoized != 1) {
                initialized = false;
            }
        } else {
            step.memoizedIsInitialized = 1;
        }
        if (!initialized) {
            throw new com.dorrotra.runtime.MissingFieldsException();
        }

        // Send to device
        motionData.setLanguage(step);
        this.accessoryProvider.send(motionData.build());
    }

    public final synchronized void removeAllExcept(AppScreen except) {
        // Screens to drop are collected first, because removeScreen changes screens and removing
        // during this loop would throw ConcurrentModificationException. Equality is by app id, and
        // a null except removes every screen.
        List list = new ArrayList();
        for (AppScreen screen : (List<AppScreen>) this.screens) {
            if (!Objects.equals(screen, except)) {
                list.add(screen);
            }
        }
        for (Object screen : list) {
            removeScreen((AppScreen) screen);
        }
    }

    public final synchronized void addScreen(AppScreen screen, int index) {
        // At most 9 screens are kept. A screen already present by app id is not added again, but
        // its start events are resent.
        if (this.screens.size() >= 9) {
            Logger.logError(logClass, "Screen not added, max number reached");
        } else if (!this.screens.contains(screen)) {
            // The index is clamped to the list size, so with 5 screens and index 8 the screen goes
            // to slot 5. The insert first stores position 8, but the renumbering in the same batch
            // rewrites it to 5. A negative index makes List.add throw.
            this.screens.add(Math.min(index, this.screens.size()), screen);
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ExtensionDataProvider.CONTENT_URI);
            Control control = screen.control;
            ContentValues values = new ContentValues();
            values.put("package_name", control.extension.packageName);
            values.put("name", control.getName());
            builder.withValues(values);
            builder.withValue("position", Integer.valueOf(index));
            builder.withValue("app_id", Integer.valueOf(screen.appId.toPackedInt()));
            updatePositions(builder.build());
            // Status is recorded on the screen before messages go out, so a later
            // onConnected reports the same values.
            boolean isAccessoryConnected = this.accessoryProvider.isConnected();
            screen.addObserver(this.screenObserver);
            int status = isAccessoryConnected ? 1 : 0;
            String bluetoothAddress = this.accessoryProvider.getBluetoothAddress();
            screen.connectionStatus = status;
            screen.bluetoothAddress = bluetoothAddress;
            Bundle bundle = new Bundle();

            bundle.putInt("accessory_connection_status", status);
            bundle.putString("accessory_bluetooth_address", bluetoothAddress);
            // These four go through sendMessages, so they wait in a queue until the extension
            // binds.
            screen.sendMessages(Message.obtain(null, 2, bundle),
                    Message.obtain(null, 10, new Bundle()),
                    Message.obtain(null, 17, new Bundle()),
                    Message.obtain(null, 15, new Bundle()));
        } else {
            screen.sendStartEvents();
        }
    }

    /**
     * Removes every screen of the package through the iterator, so the list can change while it is
     * walked. Nothing is written when no screen matched.
     */
    public final void removePackage(String packageName) {
        Iterator iterator = this.screens.iterator();
        boolean removed = false;
        while (iterator.hasNext()) {
            AppScreen screen = (AppScreen) iterator.next();
            if (screen.control.extension.packageName.equals(packageName)) {
                if (screen == this.activeScreen) {
                    setActiveScreen(null);
                    sendOffset(screen);
                }
                removed = true;
                iterator.remove();
                screen.removeObserver(this.screenObserver);
            }
        }
        if (removed) {
            // One delete by package name covers all its rows before renumbering.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newDelete(ExtensionDataProvider.CONTENT_URI);
            builder.withSelection("package_name=?", new String[]{packageName});
            updatePositions(builder.build());
        }
    }

    public final int getScreenCount() {
        return this.screens.size();
    }

    public final void setActiveScreen(AppScreen newActiveScreen) {
        // The old screen is stopped unless it equals the new one by app id. Passing null stops the
        // current screen and leaves none active.
        if (!(this.activeScreen == null || this.activeScreen.equals(newActiveScreen))) {
            this.activeScreen.stop();
        }
        this.activeScreen = newActiveScreen;
        if (this.activeScreen != null) {
            // STARTING makes the next onConnected send code 4 and promote the screen to
            // STARTED.
            this.activeScreen.state = ScreenState.STARTING;
            this.activeScreen.updateScreen();
        }
    }
}
