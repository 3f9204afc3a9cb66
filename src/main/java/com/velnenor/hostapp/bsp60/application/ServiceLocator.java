package com.velnenor.hostapp.bsp60.application;

import com.velnenor.hostapp.bsp60.accessory.AccessoryWrapper;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.accessory.nfc.NfcStatusHolder;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;
import com.velnenor.hostapp.bsp60.firmware.FirmwareProvider;

/**
 * Holds top-level resource managers used by various parts of the application.
 */
public final class ServiceLocator {
  @SuppressWarnings("unused")
  private final AppDependencies components;
  /**
   * Package-private so that A3Application's getters read them directly.
   */
  final ExtensionController extensionRegistry;
  final AccessoryWrapper accessoryManager;
  final ControlFactory extensionManager;
  final SettingsStore preferences;
  final UpdateController accessoryRegistry;
  final DeviceRegistry accessoryFeatures;
  final NfcStatusHolder nfcManager;
  private final BluetoothConnector settingsStore;
  final FirmwareProvider firmwareManager;
  final WakeUpController wakeUpManager;

  /**
   * Each field keeps the argument in the same position, with no null checks. A3Application passes
   * AccessoryFeatureController as accessoryRegistry, BluetoothDeviceRegistry as
   * accessoryFeatures and BluetoothAdapterWrapper as settingsStore. Go by those objects, not by
   * the field names.
   */
  public ServiceLocator(
          ExtensionController extensionRegistry,
          ControlFactory extensionManager,
          AccessoryWrapper accessoryManager,
          SettingsStore preferences,
          UpdateController accessoryRegistry,
          DeviceRegistry accessoryFeatures,
          NfcStatusHolder nfcManager,
          BluetoothConnector settingsStore,
          FirmwareProvider firmwareManager,
          WakeUpController wakeUpManager,
          AppDependencies components) {
    this.extensionRegistry = extensionRegistry;
    this.accessoryManager = accessoryManager;
    this.extensionManager = extensionManager;
    this.preferences = preferences;
    this.accessoryRegistry = accessoryRegistry;
    this.accessoryFeatures = accessoryFeatures;
    this.nfcManager = nfcManager;
    this.settingsStore = settingsStore;
    this.firmwareManager = firmwareManager;
    this.wakeUpManager = wakeUpManager;
    this.components = components;
  }
}
