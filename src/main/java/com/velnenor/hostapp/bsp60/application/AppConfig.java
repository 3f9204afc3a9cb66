/*
 * Empty configuration object with no state; ControlIdFactory stores a reference to it.
 */
package com.velnenor.hostapp.bsp60.application;

public final class AppConfig {
  public AppConfig() {
  }
}
