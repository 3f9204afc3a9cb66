/*
 * Switches the active screen when the accessory reports one. The message's count is decoded into
 * an AppId, and the first registered screen with a matching instanceId is looked up. That screen's
 * appKind is refreshed from the decoded classType, and the result is passed to setActiveScreen.
 */
package com.velnenor.hostapp.bsp60.application.handlers;

import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.charging.Count;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.extension.AppId;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;

/**
 * Handle Extension related messages.
 */

public class ExtensionInfoHandler implements MessageListener {

    private static final Class TAG = ExtensionInfoHandler.class;

    private final ScreenManager extensions;

    public ExtensionInfoHandler(ScreenManager extensions) {
        this.extensions = extensions;
    }

    @Override
    public final void onMessage(AccessoryMessage message) {
        if (message.hasCamera()) {
            Count activeScreenMessage = message.camera;
            AppId activeAppId = new AppId(activeScreenMessage.count);
            short instanceId = activeAppId.instanceId;
            AppScreen activeScreen = null;
            // Each element is cast from Object, so screens must hold only AppScreen instances.
            // Matching compares instanceId alone, not the whole AppId.
            for (Object screen : extensions.screens) {
                AppScreen item = (AppScreen) screen;
                if (item.appId.instanceId == instanceId) {
                    activeScreen = item;
                    break;
                }
            }
            if (activeScreen != null) {
                activeScreen.appKind = activeAppId.classType;
            }
            // This is reached even when no screen matched, in which case null is passed.
            extensions.setActiveScreen(activeScreen);
        }
    }
}
