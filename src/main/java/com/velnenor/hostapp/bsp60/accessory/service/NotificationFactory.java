package com.velnenor.hostapp.bsp60.accessory.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

/**
 * Builds the single status notification used both by notify and by startForeground.
 */
public final class NotificationFactory {

    /**
    * build status notification
    *
    * @param context The application context
    * @param accessory The current accessory
    * @param updateController Tells whether a wake-up alarm is enabled
    *
    * @return the notification
    */
    public static Notification buildNotification(
            Context context,
            Accessory accessory,
            UpdateController updateController) {
        Notification.Builder builder = new Notification.Builder(context);
        RemoteViews remoteView;
        remoteView = new RemoteViews(
                context.getPackageName(),
                R.layout.notification_item);
        PowerState powerState = accessory.getState();
        String productName = context.getString(R.string.product_name);
        String connectedStr = context.getString(R.string.status_notification_connected);
        String tickerStr = context.getString(R.string.status_notification_connected_ticker, productName);

        // Choose icon for smart wakeup
        if (updateController.hasEnabledAlarm()) {
            remoteView.setImageViewResource(R.id.smart_wake_up_icon, R.drawable.smart_wake_up_white);
            remoteView.setViewVisibility(R.id.smart_wake_up_icon, View.VISIBLE);
        } else {
            remoteView.setViewVisibility(R.id.smart_wake_up_icon, View.GONE);
        }

        // Without a connected power state, the level-list drawable gets the battery_disconnected
        // resource value instead of a real level.
        int level = powerState.isConnected() ?
                powerState.getLevel() :
                context.getResources().getInteger(R.integer.battery_disconnected);
        remoteView.setViewVisibility(R.id.battery_icon, View.VISIBLE);


        remoteView.setImageViewResource(R.id.battery_icon,
                R.drawable.battery_notification_level_list_drawable);
        // setImageLevel selects the level-list item whose range holds this level.
        remoteView.setInt(R.id.battery_icon, "setImageLevel", level);

        // Set the priority of the notifications to the lowest supported level
        builder.setPriority(Notification.PRIORITY_MIN);

        remoteView.setTextViewText(R.id.notification_text, connectedStr);
        remoteView.setImageViewResource(R.id.notification_icon, R.drawable.icon_connected);
        // Set content, ticker and icon
        builder.setContentTitle(productName);
        builder.setContentText(connectedStr);
        builder.setTicker(tickerStr);
        builder.setSmallIcon(R.drawable.icon_connected);

        // cancel the previously sent notification if exist
        // so that the icon/battery information etc changes
        createContentIntent(context).cancel();
        // Attach a click intent that will bring the main application to the front
        builder.setContentIntent(createContentIntent(context));

        // Disable the view time (timestamp)
        builder.setShowWhen(false);
        builder.setContent(remoteView);

        return builder.build();
    }

    /**
     * Create a new pending intent to launch the application.
     *
     * @param context the application context
     * @return the intent
     */
    private static PendingIntent createContentIntent(Context context) {
        // The package must have a launcher activity; otherwise the launch intent is null and
        // setFlags throws.
        final Intent startAppIntent = context.getPackageManager()
                .getLaunchIntentForPackage(context.getPackageName());
        // These flags make a click reuse a running launch activity rather than stack another one
        // on top.
        startAppIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
        );

        startAppIntent.setAction(Intent.ACTION_MAIN);
        startAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Request code 0 with an equal intent always names the same PendingIntent; the prior
        // cancel() forces a fresh one, and FLAG_UPDATE_CURRENT refreshes its extras.
        return PendingIntent.getActivity(context,
                0,
                startAppIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );
    }

}
