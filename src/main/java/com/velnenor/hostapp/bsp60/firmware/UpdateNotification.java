package com.velnenor.hostapp.bsp60.firmware;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import com.velnenor.hostapp.bsp60.R;

/**
 * Shows a notification to the user while firmware is being uploaded and
 * shows whether or not the upload was successful.
 */
public class UpdateNotification {

    /* package */ BroadcastReceiver receiver = new NotificationReceiver(this);
    /* package */ final Service service;
    /* package */ final Notification.Builder builder;
    private final Resources resources;
    /* package */ Intent intent;
    static final Class<UpdateNotification> LOG_TAG = UpdateNotification.class;

    /**
     * Destroys a previously displayed notification.
     * @param context The application context.
     */
    public static void cancelNotification(Context context) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // 667 is the notification id also used by showNotification and by NotificationReceiver's
        // startForeground, so this cancels that same notification.
        nm.cancel(667);
    }

    /**
     * Creates an update notification for the specified service.
     * @param service The Service for which the notification will be initialized.
     */
    public UpdateNotification(Service service) {
        // Resources are fetched from the service once, and getString reads from them.
        resources = service.getResources();
        builder = new Notification.Builder(service);
        this.service = service;
        builder
                .setContentTitle(this.getString(R.string.firmware_update_notification_title))
                .setSmallIcon(R.drawable.icon_updating);
    }

    /* package */ CharSequence getString(int id) {
        return resources.getString(id);
    }

    /* package */ final void showNotification() {
        // stopForeground(false) leaves the foreground state but keeps the notification. notify
        // then replaces it with the final content under the same id.
        service.stopForeground(false);
        NotificationManager nm = (NotificationManager) service.
                getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(667, builder.build());
    }
}
