package com.velnenor.hostapp.bsp60.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that does nothing when a broadcast is received.
 */
public class HostAppUpdatedReceiver extends BroadcastReceiver {

  /**
   * The broadcast is accepted and ignored; no state changes.
   */
  @Override
  public void onReceive(Context context, Intent intent) {
    // Nothing to do.
  }
}
