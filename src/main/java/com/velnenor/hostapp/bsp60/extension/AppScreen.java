/*
 * Represents one control placed on the accessory and relays its lifecycle to the extension behind
 * it as Android Messages whose obj is a Bundle. Outgoing messages go through dispatchMessage,
 * which stamps the instance id and control name and sends them over an ExtensionConnection. When
 * the connection is down, sendMessages parks them in a PendingMessages listener and starts a bind.
 * Once bound, onConnected sends the accessory status, sends the start codes if the screen is
 * STARTING, and then wakes listeners so queued messages flush. Image setters post a ScreenSlot on
 * the observers bus only when the picture really changes.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;

import com.velnenor.events.EventBus;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;
import com.velnenor.hostapp.bsp60.application.BitmapConverter;
import com.velnenor.hostapp.bsp60.charging.Target;
import com.velnenor.hostapp.bsp60.utils.BitmapUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class AppScreen implements ConnectionListener {
    public static final Class logClass = AppScreen.class;
    /**
     * There is one slot per image event type, and the setters post these on observers so each
     * observer learns which image changed.
     */
    public final ScreenSlot previewTrigger = new ScreenSlot(this, ScreenEventType.EVENT_TYPE_PREVIEW);
    private final ScreenSlot startTrigger = new ScreenSlot(this, ScreenEventType.EVENT_TYPE_START);
    public final ScreenSlot fallbackIconTrigger = new ScreenSlot(this, ScreenEventType.EVENT_TYPE_FALLBACK_ICON);
    public final EventBus observers;
    public AppId appId;
    /**
     * It is read only when a code 4 message goes out, to pick the launch_type value.
     */
    public Target appKind;
    public Control control;
    public Drawable fallbackIcon;
    Drawable startImage;
    Drawable previewImage;
    Drawable cachedIcon;
    /**
     * The screen manager fills this in, and it is sent in the status bundle on each onConnected.
     */
    String bluetoothAddress;
    final ScreenSlot iconTrigger = new ScreenSlot(this, ScreenEventType.EVENT_TYPE_ICON);
    ExtensionConnection connection;
    ListenerList listenerHolder;
    int connectionStatus;
    /**
     * It stays null until setActiveScreen, stop or onDisconnected sets it.
     */
    ScreenState state;

    public AppScreen(Control control, ExtensionBinder extensionBinder, AppId appId) {
        observers = new EventBus();
        connection = ExtensionConnection.NULL_CONNECTION;
        listenerHolder = new ListenerList();
        connectionStatus = 0;
        this.control = control;
        this.appId = appId;
        // The handler's callback is ScreenMessageHandler, which passes each message it gets on to
        // listenerHolder.
        ExtensionHandler extensionHandler = new ExtensionHandler();
        extensionHandler.callback = new ScreenMessageHandler(this);
        this.connection = new ExtensionConnection(extensionHandler, extensionBinder);
        // Told when the extension binds and unbinds; updateScreen also uses it to replay onConnected
        // on this screen when already connected.
        this.connection.listener = this;
    }

    /**
     * The empty Bundle is needed because dispatchMessage writes ids into msg.obj and would fail on
     * null.
     */
    private void sendCode(int code) {
        dispatchMessage(Message.obtain(null, code, new Bundle()));
    }

    public static boolean isSameImage(Drawable first, Drawable second) {
        boolean result = false;
        // Same reference?
        if (first == second) {
            result = true;
        } else if ((first == null || second == null) && (first != second)) {
            result = false;
        } else {
            // Do byte comparison
            Bitmap bm1 = BitmapUtils.toBitmap(first);
            Bitmap bm2 = BitmapUtils.toBitmap(second);
            byte[] ba1 = BitmapConverter.toWatchImage(bm1);
            byte[] ba2 = BitmapConverter.toWatchImage(bm2);
            return Arrays.equals(ba1, ba2);
        }
        return result;
    }

    static byte[] encodePng(Drawable image) {
        byte[] data;
        // convert drawable->bitmap->raw png data
        Bitmap bm = BitmapUtils.toBitmap(image);
        if (bm == null) {
            data = null;
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream(256);
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            data = out.toByteArray();
        }
        return data;
    }

    @Override
    public final void onConnected() {
        // tell the extension about the current accessory state
        Bundle extras = new Bundle();
        extras.putInt("accessory_connection_status", connectionStatus);
        extras.putString("accessory_bluetooth_address", bluetoothAddress);
        dispatchMessage(Message.obtain(null, 2, extras));
        // State becomes STARTED before listeners run, so a PendingMessages flushing below sees a
        // running screen and does not post the delayed unbind.
        if (this.state == ScreenState.STARTING) {
            sendCode(4);
            this.state = ScreenState.STARTED;
            // force delivery of events required to start
            sendCode(17);
            sendCode(15);
        }
        listenerHolder.notifyListeners();
    }

    public final void dispatchMessage(Message msg) {
        // Messages for any other class type are dropped without being sent.
        if (appId.classType == Target.REMOTE_APP || appId.classType == Target.REMOTE_APP_ALARM ) {
            // the metadata
            Bundle metaData = (Bundle) msg.obj;
            if (msg.what == 4) {
                if (appKind.equals(Target.REMOTE_APP_ALARM)) {
                    metaData.putInt("launch_type", 1);
                } else {
                    metaData.putInt("launch_type", 0);
                }
            }
            // These values are written into the caller's Bundle in place. The id is the decimal
            // packed int, the same form ScreenManager uses in its app_id selections.
            metaData.putString("control_instance_id", String.valueOf(appId.toPackedInt()));
            metaData.putString("control_name", control.getName());
            connection.sendMessage(msg);
        }
    }

    public final void onPowerStateChanged(PowerState powerState) {
        // Invalid power states are ignored rather than reported.
        if (powerState.isValid()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("battery_is_charging", powerState.isCharging());
            bundle.putInt("battery_Level", powerState.getLevel());
            dispatchMessage(Message.obtain(null, 9, bundle));
        }
    }

    public final void addObserver(ScreenObserver observer) {
        observers.register(observer);
    }

    public final void addListener(ExtensionEventListener listener) {
        listenerHolder.listeners.add(listener);
    }

    final void sendMessages(Message... msgs) {
        // Each call while disconnected adds another PendingMessages, and the batches flush in the
        // order they were added once onConnected runs. If bind fails, they stay queued.
        if (connection.connected) {
            for (Message msg : msgs) {
                dispatchMessage(msg);
            }
        } else {
            // queue the messages until the extension is connected, then connect it
            addListener(new PendingMessages(this, msgs));
            updateScreen();
        }
    }

    @Override
    public final void onDisconnected() {
        // The code 1 message goes straight to the listeners, not the extension, since the link is
        // gone. A screen that is already STOPPED gets no code 1.
        if (this.state != ScreenState.STOPPED) {
            Message msg = Message.obtain(null, 1, new Bundle());
            this.listenerHolder.notifyMessage(this, msg);
        }
        this.state = ScreenState.STOPPED;
    }

    public final void setPreviewImage(Drawable image) {
        if (!isSameImage(image, previewImage)) {
            this.previewImage = image;
            observers.post(previewTrigger);
        }
    }

    public final void removeObserver(ScreenObserver observer) {
        observers.unregister(observer);
    }

    public final Drawable getIcon() {
        Drawable icon;
        // without a start image, use the default image, then the preview,
        // then the resource icon
        if (this.startImage == null) {
            icon = this.control.getStartImage();
            if (icon == null) {
                if (this.previewImage != null) {
                    icon = this.previewImage;
                } else {
                    icon = this.control.getResourceIcon();
                }
            }
        } else {
            icon = this.startImage;
        }
        return icon;
    }

    public final void setStartImage(Drawable image) {
        if (!isSameImage(image, startImage)) {
            this.startImage = image;
            observers.post(startTrigger);
        }
    }

    public final void updateScreen() {
        String packageName = this.control.extension.packageName;
        // When already connected, this cancels the unbindTask PendingMessages may have posted
        // and replays the connected sequence.
        if (connection.connected) {
            connection.handler.removeCallbacks(connection.unbindTask);
            if (connection.listener != null) {
                connection.listener.onConnected();
            }
        } else if (connection.binder.bind(connection, packageName)) {
            connection.bound = true;
        }
    }

    public final void stop() {
        // Code 3 is sent only on the transition out of a running state, and it goes before the
        // unbind so it still has a connection to travel over.
        if (this.state != ScreenState.STOPPED) {
            this.state = ScreenState.STOPPED;
            sendCode(3);
        }
        connection.unbind();
        this.cachedIcon = null;
    }

    @Override
    public boolean equals(Object another) {
        boolean isEqual;
        if (this == another) {
            isEqual = true;
        } else if (another == null || getClass() != another.getClass()) {
            isEqual = false;
        } else {
            AppScreen otherScreen = (AppScreen) another;
            // Equality and hashCode rest on appId alone, which ScreenManager's contains, remove
            // and Objects.equals checks depend on.
            isEqual = this.appId.equals(otherScreen.appId);
        }
        return isEqual;
    }

    public final void sendStartEvents() {
        // These go through sendMessages, so when the extension isn't connected the two codes are
        // queued and a bind is started.
        sendMessages(Message.obtain(null, 17, new Bundle()), Message.obtain(null, 15, new Bundle()));
    }

    @Override
    public int hashCode() {
        return appId.hashCode();
    }

    @Override
    public String toString() {
        return "Screen{Control=" + control.getName() + "APP_ID=" + appId + "}";
    }
}
