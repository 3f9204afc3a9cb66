/*
 * Keeps the accessory's list of app screens in step with the phone by sending it on every connect
 * and on every app-list change. sendAppList first sends one message listing the packed id of each
 * screen in order. It then walks the screens again and, for each remote-app screen, sends its page
 * settings and, when the screen has a 24x24 icon, a grayscale icon message. The icon is loaded
 * only while the screen's fallbackIcon is null, and is stored back on the screen so later sends
 * reuse it. Disconnects need no work.
 */
package com.velnenor.hostapp.bsp60.application;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.dorrotra.runtime.MissingFieldsException;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessageBuilder;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.AppIcon;
import com.velnenor.hostapp.bsp60.charging.AppSettings;
import com.velnenor.hostapp.bsp60.charging.AppSettingsBuilder;
import com.velnenor.hostapp.bsp60.charging.AppIconBuilder;
import com.velnenor.hostapp.bsp60.charging.Target;
import com.velnenor.hostapp.bsp60.charging.ValueList;
import com.velnenor.hostapp.bsp60.charging.ValueListBuilder;
import com.velnenor.hostapp.bsp60.extension.AppListListener;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;

import java.io.ByteArrayOutputStream;

public class AppListSender implements ConnectionStateListener, AppListListener {

    private final Accessory accessory;
    private final ScreenManager appList;
    private static final Class<? extends AppListSender> classTag = AppListSender.class;

    public AppListSender(Accessory accessory, ScreenManager appList) {
        this.accessory = accessory;
        this.appList = appList;
    }

    /**
     * Takes the ScreenManager as a parameter, so onAppListChanged sends the list it is handed
     * rather than the one given to the constructor.
     */
    private void sendAppList(ScreenManager screenManager) {
        // The id list covers every screen, not only remote apps, in the ScreenManager's index
        // order.
        ValueListBuilder listBuilder = ValueList.newBuilder();
        for (int i = 0; i < screenManager.getScreenCount(); i++) {
            listBuilder.addValue(screenManager.getScreen(i).appId.toPackedInt());
        }

        AccessoryMessageBuilder deviceSettingsBuilder = AccessoryMessage.newBuilder();
        ValueList valueList = listBuilder.build();
        boolean listInitialized;
        // A memoized value of -1 means unchecked, so 1 is stored and the list is accepted;
        // otherwise only 1 passes, and any other value throws MissingFieldsException, so no list
        // message is sent.
        byte listMemoized = valueList.memoizedIsInitialized;
        if (listMemoized != -1) {
            listInitialized = listMemoized == 1;
        } else {
            valueList.memoizedIsInitialized = 1;
            listInitialized = true;
        }
        if (!listInitialized) {
            throw new MissingFieldsException();
        }
        deviceSettingsBuilder.battery = valueList;
        // The 0x4000 bit goes with the battery field; set them together.
        deviceSettingsBuilder.bitField0 |= 0x4000;
        accessory.send(deviceSettingsBuilder.build());

        for (int i = 0; i < screenManager.getScreenCount(); i++) {
            AppScreen appScreen = screenManager.getScreen(i);
            // Only screens whose app id class is REMOTE_APP get page settings and icon messages.
            boolean isRemoteApp = appScreen.appId.classType == Target.REMOTE_APP;
            if (isRemoteApp) {
                AppSettingsBuilder bodyBuilder = AppSettings.newBuilder();
                bodyBuilder.setPage(appScreen.appId.toPackedInt());
                boolean isVoiceControlApp =
                        "com.sony.agt.voicecontrol".equals(appScreen.control.extension.packageName);
                // The limit is 0 for every screen except the one whose extension package name
                // equals the string compared above, which gets -10.
                int visibility = 0;
                if (isVoiceControlApp) {
                    visibility = -10;
                }
                bodyBuilder.setLimit(visibility);

                AccessoryMessageBuilder builder2 = AccessoryMessage.newBuilder();
                // The settings are assigned directly on the builder, so bit 0x2000 of bitField0 is
                // set by hand alongside them.
                builder2.network = bodyBuilder.build();
                builder2.bitField0 |= 0x2000;

                accessory.send(builder2.build());

                // Load the icon once and keep it on the screen
                if (appScreen.fallbackIcon == null) {
                    Drawable loadedIcon = appScreen.control.getAppIcon();
                    // The observers are only told when the loaded icon differs from the one held.
                    if (!AppScreen.isSameImage(loadedIcon, appScreen.fallbackIcon)) {
                        appScreen.fallbackIcon = loadedIcon;
                        appScreen.observers.post(appScreen.fallbackIconTrigger);
                    }
                }
                Drawable drawable = appScreen.fallbackIcon;
                if (drawable == null) {
                    // No icon to send
                } else {
                    // A non-null fallbackIcon must be a BitmapDrawable here, because it is cast
                    // without a check.
                    Bitmap icon = ((BitmapDrawable) drawable).getBitmap();

                    if (icon == null) {
                        // The drawable holds no bitmap
                    } else if (icon.getWidth() != 24
                            || icon.getHeight() != 24) {
                        // Only 24x24 icons are sent
                    } else {

                        // A 24x24 icon has 576 pixels, which pack two per byte into 288 bytes;
                        // with the four header bytes written below, the stream holds 292 bytes.
                        byte[] data = BitmapConverter.packBits(BitmapConverter.toGrayscale(icon));
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        baos.write(82); // 'R'
                        baos.write(65); // 'A'
                        baos.write(87); // 'W'
                        baos.write(32); // ' '
                        baos.write(data, 0, data.length);

                        AppIconBuilder builder5 = AppIcon.newBuilder();
                        // The icon carries the same packed app id as the id list and the page
                        // settings message.
                        builder5.setInterval(appScreen.appId.toPackedInt());
                        builder5.setPayload(com.a.b.d.a(baos.toByteArray()));
                        AccessoryMessageBuilder builder3 = AccessoryMessage.newBuilder();
                        AppIcon iconMessage = builder5.buildSettings();
                        boolean iconInitialized;
                        byte iconMemoized = iconMessage.memoizedIsInitialized;
                        if (iconMemoized != -1) {
                            iconInitialized = iconMemoized == 1;
                        } else {
                            iconMessage.memoizedIsInitialized = 1;
                            iconInitialized = true;
                        }
                        if (!iconInitialized) {
                            throw new MissingFieldsException();
                        }
                        // Unlike the other fields set by hand in this file, this one is flagged in
                        // bitField1, with bit 8.
                        builder3.font = iconMessage;
                        builder3.bitField1 |= 8;
                        accessory.send(builder3.build());
                    }
                }
            }
        }
    }

    @Override
    public final void onConnected(Accessory connectionObject) {
        sendAppList(appList);
    }

    @Override
    public final void onDisconnected(Accessory connectionObject) {
    }

    @Override
    public final void onAppListChanged(ScreenManager appList) {
        sendAppList(appList);
    }
}
