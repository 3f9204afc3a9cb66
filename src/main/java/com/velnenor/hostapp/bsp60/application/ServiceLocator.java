/*
 * Holds the long-lived components that A3Application builds in onCreate, with one final field per
 * constructor argument. The A3Application getters read these package-private fields directly.
 * Until onCreate assigns the locator, the application's services field is null and any getter call
 * fails. Every parameter has a different declared type, so swapping two arguments fails to compile
 * unless one object implements both types.
 */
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
  final ExtensionController extensionRegistry;
  final AccessoryWrapper accessoryManager;
  final ControlFactory controlFactory;
  final SettingsStore preferences;
  final UpdateController featureController;
  final DeviceRegistry deviceRegistry;
  final NfcStatusHolder nfcManager;
  /**
   * Private, unlike the fields the application getters read.
   */
  private final BluetoothConnector bluetoothConnector;
  final FirmwareProvider firmwareProvider;
  final WakeUpController wakeUpController;

  /**
   * Each field keeps the argument in the same position, with no null checks. A3Application passes
   * AccessoryFeatureController as featureController, BluetoothDeviceRegistry as
   * deviceRegistry and BluetoothAdapterWrapper as bluetoothConnector.
   */
  public ServiceLocator(
          ExtensionController extensionRegistry,
          ControlFactory controlFactory,
          AccessoryWrapper accessoryManager,
          SettingsStore preferences,
          UpdateController featureController,
          DeviceRegistry deviceRegistry,
          NfcStatusHolder nfcManager,
          BluetoothConnector bluetoothConnector,
          FirmwareProvider firmwareProvider,
          WakeUpController wakeUpController,
          AppDependencies components) {
    // The assignment order differs from the parameter order, but each field takes the argument
    // with its own name.
    this.extensionRegistry = extensionRegistry;
    this.accessoryManager = accessoryManager;
    this.controlFactory = controlFactory;
    this.preferences = preferences;
    this.featureController = featureController;
    this.deviceRegistry = deviceRegistry;
    this.nfcManager = nfcManager;
    this.bluetoothConnector = bluetoothConnector;
    this.firmwareProvider = firmwareProvider;
    this.wakeUpController = wakeUpController;
    this.components = components;
  }
}
