package com.velnenor.hostapp.bsp60.application;

import com.velnenor.hostapp.bsp60.accessory.service.AccessoryComponents;
import com.velnenor.hostapp.bsp60.activity.ApplicationHost;
import com.velnenor.hostapp.bsp60.activity.ApplicationProvider;
import com.velnenor.hostapp.bsp60.activity.SetupComponents;
import com.velnenor.hostapp.bsp60.activity.SetupHost;
import com.velnenor.hostapp.bsp60.activity.fragment.AppComponents;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ExtensionRegistryProvider;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.PairingManagerProvider;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.PreferencesProvider;
import com.velnenor.hostapp.bsp60.activity.fragment.main.MainComponents;
import com.velnenor.hostapp.bsp60.activity.fragment.pairing.AccessoryProvider;
import com.velnenor.hostapp.bsp60.activity.fragment.pairing.PairingHost;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.SettingsComponentProvider;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.action.ActionComponentProvider;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword.AppServices;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpDependencies;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpFragmentHost;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpHost;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.DeleteAlarmDependencies;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs.RepeatDependencies;
import com.velnenor.hostapp.bsp60.extension.installation.ExtensionAppContext;
import com.velnenor.hostapp.bsp60.firmware.FirmwareDependencies;

/**
 * Combines the component access interfaces implemented by the application.
 */
public interface AppComponentProvider extends AccessoryComponents, ApplicationProvider,
    PreferencesProvider, ExtensionRegistryProvider, PairingManagerProvider, MainComponents,
    AccessoryProvider, PairingHost, AppComponents,
    ActionComponentProvider, SettingsComponentProvider, AppServices,
    DeleteAlarmDependencies,
    RepeatDependencies, WakeUpDependencies, WakeUpHost, WakeUpFragmentHost, SetupHost, SetupComponents,
    ApplicationHost, SettingsProvider, ExtensionAppContext,
    com.velnenor.hostapp.bsp60.firmware.update.AccessoryProvider, FirmwareDependencies,
    com.velnenor.hostapp.bsp60.activity.fragment.extensions.ExtensionsPageComponents {
}
