/*
 * An immutable bundle of four basic components that A3Application builds first. It reads them back
 * through these package-private fields to build AccessoryConnection and then passes the bundle to
 * ServiceLocator.
 */
package com.velnenor.hostapp.bsp60.application;

import android.content.Context;

import com.velnenor.hostapp.bsp60.accessory.power.PowerAccessoryController;
import com.velnenor.hostapp.bsp60.firmware.FirmwareStatusTracker;

/**
 * Holds top-level components needed by various parts of the application.
 */
public final class AppDependencies {
  /**
   * All four fields are final and set only by the constructor, which does no null checks.
   */
  final Context context;
  final SettingsStore preferences;
  final PowerAccessoryController powerController;
  final FirmwareStatusTracker firmwareTracker;

  public AppDependencies(Context context, SettingsStore preferences,
                         PowerAccessoryController powerController,
                         FirmwareStatusTracker firmwareTracker) {
    this.context = context;
    this.preferences = preferences;
    this.powerController = powerController;
    this.firmwareTracker = firmwareTracker;
  }
}
