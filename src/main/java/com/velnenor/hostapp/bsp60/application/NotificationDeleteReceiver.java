/*
 * When the notification-clear action arrives, sets the setup-notification preference to false;
 * other actions and a null intent are ignored.
 */
package com.velnenor.hostapp.bsp60.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Action to perform if notification is deleted
 */
public class NotificationDeleteReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      if ("com.velnenor.hostapp.bsp60.activity.intent.action.NOTIFICATION_CLEAR"
          .equals(intent.getAction())) {
        // Relies on the application object implementing SettingsProvider, as A3Application does
        // through AppComponentProvider; otherwise the cast throws ClassCastException.
        final SettingsProvider settingsProvider = (SettingsProvider) context.getApplicationContext();
        settingsProvider.getSettings().putBoolean("preference_setup_show_notification",
            false);
      }
    }
  }
}
