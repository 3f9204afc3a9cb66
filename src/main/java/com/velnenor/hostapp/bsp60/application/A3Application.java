package com.velnenor.hostapp.bsp60.application;

import android.app.Application;
import android.content.Intent;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.AccessoryConnection;
import com.velnenor.hostapp.bsp60.accessory.AccessoryWrapper;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.accessory.bluetooth.BluetoothAdapterWrapper;
import com.velnenor.hostapp.bsp60.accessory.bluetooth.BluetoothDeviceRegistry;
import com.velnenor.hostapp.bsp60.accessory.nfc.NfcAdapterStateProvider;
import com.velnenor.hostapp.bsp60.accessory.nfc.NfcStatusHolder;
import com.velnenor.hostapp.bsp60.accessory.power.PowerAccessoryController;
import com.velnenor.hostapp.bsp60.accessory.service.AccessoryService;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.AndroidAlarmScheduler;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.PreferenceOnceAlarmRepository;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.application.handlers.DataFlowHandler;
import com.velnenor.hostapp.bsp60.application.handlers.ExtensionInfoHandler;
import com.velnenor.hostapp.bsp60.application.handlers.MotionCompletedHandler;
import com.velnenor.hostapp.bsp60.application.handlers.SmartWakeUpRejectHandler;
import com.velnenor.hostapp.bsp60.application.handlers.TouchEventHandler;
import com.velnenor.hostapp.bsp60.application.handlers.WakeUpHandler;
import com.velnenor.hostapp.bsp60.extension.AccessoryStatusNotifier;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionAccessoryHandler;
import com.velnenor.hostapp.bsp60.extension.ExtensionBinder;
import com.velnenor.hostapp.bsp60.extension.ExtensionBinderFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;
import com.velnenor.hostapp.bsp60.extension.ExtensionManager;
import com.velnenor.hostapp.bsp60.extension.ExtensionMessageHandler;
import com.velnenor.hostapp.bsp60.firmware.BundledFirmwareProvider;
import com.velnenor.hostapp.bsp60.firmware.FirmwareProvider;
import com.velnenor.hostapp.bsp60.firmware.FirmwareStatusTracker;
import com.velnenor.hostapp.bsp60.logging.AccessoryMetricsListener;
import com.velnenor.hostapp.bsp60.diagnostics.ReportManager;

/**
 * The application level component/resource holder and initializer.
 */
public class A3Application extends Application implements AppComponentProvider {
  private static final Class TAG = A3Application.class;

  /**
   * Assigned only at the end of onCreate. Every getter below dereferences it, so calling one
   * earlier throws NullPointerException.
   */
  protected ServiceLocator services;

  /**
   * Gets the accessory.
   *
   * @return the accessory, an AccessoryWrapper.
   */
  @Override
  public final Accessory getAccessory() {
    return services.accessoryManager;
  }

  /**
   * Gets the feature controller, which keeps the accessory up to date.
   *
   * @return the feature controller.
   */
  @Override
  public final UpdateController getFeatureController() {
    // Returns the fifth ServiceLocator argument, which onCreate fills with the
    // AccessoryFeatureController instance.
    return services.featureController;
  }

  /**
   * Gets the shared preferences holder.
   *
   * @return the shared preferences holder.
   */
  @Override
  public final SettingsStore getSettings() {
    return services.preferences;
  }

  /**
   * Gets the extension registry.
   *
   * @return the extension registry.
   */
  @Override
  public final ExtensionController getExtensionRegistry() {
    return services.extensionRegistry;
  }

  /**
   * Gets the control factory.
   *
   * @return the control factory.
   */
  @Override
  public final ControlFactory getControlFactory() {
    return services.controlFactory;
  }

  /**
   * Gets the Bluetooth device registry.
   *
   * @return the Bluetooth device registry.
   */
  @Override
  public final DeviceRegistry getDeviceRegistry() {
    // Returns the sixth ServiceLocator argument, which onCreate fills with the
    // BluetoothDeviceRegistry instance.
    return services.deviceRegistry;
  }

  /**
   * Gets the firmware provider.
   *
   * @return the firmware provider.
   */
  @Override
  public final FirmwareProvider getFirmwareProvider() {
    return services.firmwareProvider;
  }

  /**
   * Gets the wake up controller.
   *
   * @return the wake up controller
   */
  @Override
  public final WakeUpController getWakeUpController() {
    return services.wakeUpController;
  }

  /**
   * Gets the NFC manager.
   *
   * @return the NFC manager
   */
  @Override
  public final NfcStatusHolder getNfcManager() {
    return services.nfcManager;
  }

  /**
   * Builds every component once per process, in dependency order: basic stores first, then
   * accessory and extension parts, then the firmware provider, and finally the ServiceLocator
   * behind the getters.
   */
  @Override
  public void onCreate() {
    super.onCreate();

    // Create the app configuration.
    final AppConfig appConfig = new AppConfig();

    // Initiate basic components without outside dependencies.
    final SettingsStore settings = new SharedPreferencesStore(this);
    // Both firmware-update flags are cleared on every process start, so no value written by an
    // earlier process survives.
    settings.putBoolean("fota_started", false);
    settings.putBoolean("fota_battery_low", false);
    final FirmwareStatusTracker firmwareStatusTracker = new FirmwareStatusTracker(this);
    final PowerAccessoryController powerController = new PowerAccessoryController();

    /*
     * Load commonly needed application components and allow them to depend on the basic components
     * above.
     */
    final AppDependencies components =
        new AppDependencies(this, settings, powerController, firmwareStatusTracker);

    /*
    Load components related to wake up
     */
    final AndroidAlarmScheduler realTimeAlarmScheduler = new AndroidAlarmScheduler(this);
    final PreferenceOnceAlarmRepository alarmRepository = new PreferenceOnceAlarmRepository(this);
    final WakeUpController wakeUpController =
        new WakeUpController(alarmRepository, realTimeAlarmScheduler);

    /*
    Load NFC related components
    */
    final BluetoothAdapterWrapper bluetoothAdapterWrapper = new BluetoothAdapterWrapper();
    final NfcStatusHolder nfcStatusHolder =
        new NfcStatusHolder(new NfcAdapterStateProvider(this));

    // Create components needed for interacting with external devices.
    final BluetoothDeviceRegistry bluetoothDeviceRegistry =
        new BluetoothDeviceRegistry(bluetoothAdapterWrapper, this);
    // Reads the same settings, power controller and firmware tracker instances that were placed
    // into components above.
    final AccessoryConnection accessoryConnection =
        new AccessoryConnection(components.context, components.preferences,
            components.powerController, components.firmwareTracker);
    final AccessoryWrapper accessoryManager =
        new AccessoryWrapper(accessoryConnection);
    accessoryManager.addStateListener(powerController);
    powerController.addListener(new AccessoryMetricsListener(accessoryManager));
    final AccessoryFeatureController accessoryFeatures =
        new AccessoryFeatureController(this,
            accessoryConnection,
            settings,
            wakeUpController);

    // Prepare extension-related components and listeners.
    final ExtensionMessageHandler extensionMessageHandler =
        new ExtensionMessageHandler(this, accessoryManager, accessoryFeatures, wakeUpController);
    final ExtensionBinder extensionBinder = ExtensionBinderFactory.create(this);
    // Continues control numbering from the value stored in settings.
    final ControlIdFactory controlIdFactory = new ControlIdFactory(appConfig, settings);
    final ReportManager reportManager = new ReportManager(this, accessoryManager);
    accessoryManager.addMessageListener(reportManager);
    accessoryManager.addStateListener(reportManager);
    final ControlFactory controlFactory =
        new ControlFactory(extensionMessageHandler, extensionBinder, controlIdFactory);

    // Prepare the extension registry.
    final ExtensionManager extensionRegistry =
        new ExtensionManager(this, controlFactory, settings, accessoryManager);

    // Add helper classes that may have to interact after the resources above have been allocated.
    extensionMessageHandler.connector = extensionRegistry.getConnector();
    // The message handler's connector is assigned just above, not through its constructor. The
    // handler is needed to build controlFactory, which the registry needs, so the connector
    // exists only afterwards. Every listener from here on depends on the finished registry.
    powerController.addListener(new ExtensionAccessoryHandler(extensionRegistry.getConnector()));
    accessoryManager.addStateListener(new AccessoryStatusNotifier(this, extensionRegistry));
    accessoryManager.addMessageListener(new SmartWakeUpRejectHandler(accessoryFeatures));
    accessoryManager.addMessageListener(new TouchEventHandler(extensionRegistry.getConnector()));
    accessoryManager.addMessageListener(new ExtensionInfoHandler(extensionRegistry.getConnector()));
    accessoryManager.addMessageListener(new WakeUpHandler(this, wakeUpController, accessoryManager,
        accessoryFeatures, extensionRegistry.getConnector()));
    accessoryManager.addMessageListener(new MotionCompletedHandler(
        extensionRegistry.getConnector()));
    accessoryManager.addMessageListener(new DataFlowHandler(extensionRegistry.getConnector()));
    accessoryManager.addStateListener(accessoryFeatures);
    accessoryManager.addMessageListener(accessoryFeatures);

    // Listen for changes in the extension registry.
    AppListSender appListSender =
        new AppListSender(accessoryManager, extensionRegistry.getConnector());
    // appListSender hears both registry changes and accessory state changes.
    extensionRegistry.getConnector().changeListeners.add(appListSender);
    accessoryManager.addStateListener(appListSender);

    // Create the firmware provider.
    final BundledFirmwareProvider firmwareProvider = new BundledFirmwareProvider(this);

    // Expose the services outside the application.
    services =
        new ServiceLocator(extensionRegistry, controlFactory, accessoryManager, settings,
            accessoryFeatures,
            bluetoothDeviceRegistry, nfcStatusHolder,
            bluetoothAdapterWrapper, firmwareProvider, wakeUpController, components);
    // The accessory service follows the link from the app's start, not only from a user switch.
    startService(new Intent(this, AccessoryService.class));
  }
}
