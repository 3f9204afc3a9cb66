/*
 * Hands out sequential control IDs and saves the counter in settings after each one, so numbering
 * continues across restarts.
 */
package com.velnenor.hostapp.bsp60.application;

import com.velnenor.hostapp.bsp60.charging.Target;
import com.velnenor.hostapp.bsp60.extension.AppId;
import com.velnenor.hostapp.bsp60.extension.AppIdFactory;

/**
 * Constructs unique IDs for screen controls and other elements.
 */
final class ControlIdFactory implements AppIdFactory {
  final AppConfig constants;
  final SettingsStore preferences;
  int nextControlId;

  ControlIdFactory(AppConfig constants, SettingsStore preferences) {
    this.constants = constants;
    this.preferences = preferences;
    this.nextControlId = preferences.getInt("next_control_id");
  }

  @Override
  public final AppId create(Target target) {
    // Uses a post-increment: with a stored counter of 5, the ID gets 5 and 6 is saved. The short
    // cast wraps a counter of 32768 to -32768.
    final AppId id = new AppId(target, (short) nextControlId++);
    preferences.putInt("next_control_id", nextControlId);
    return id;
  }
}
