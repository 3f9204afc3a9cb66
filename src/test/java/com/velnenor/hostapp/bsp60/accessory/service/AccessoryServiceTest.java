package com.velnenor.hostapp.bsp60.accessory.service;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.ImageView;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class AccessoryServiceTest {

    private A3Application app;
    private StandInAccessory standIn;

    @Before
    public void pairStandIn() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        standIn = new StandInAccessory();
        Host.saveAddress(app);
    }

    @Test
    public void foregroundNotificationShowsTheBatteryWhileConnected() throws Exception {
        standIn.batteryLevel = 42;
        app.getAccessory().connect();
        await(() -> batteryLevel() == 42);
        standIn.hangUp();
        await(() -> shadowOf(app.getSystemService(NotificationManager.class)).getNotification(666) == null);
    }

    @Test
    public void timeIsSentOnATimeChangeAndOnTheHourlyAlarm() throws Exception {
        app.getAccessory().connect();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        await(() -> standIn.received(25).size() == 1 && hourlyAlarm(alarms) != null);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        await(() -> standIn.received(25).size() == 2);
        alarms.fireAlarm(hourlyAlarm(alarms));
        await(() -> standIn.received(25).size() == 3);
    }

    private int batteryLevel() {
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(666);
        if (shown == null) {
            return -1;
        }
        ImageView battery = shown.contentView.apply(app, null).findViewById(R.id.battery_icon);
        return battery.getDrawable().getLevel();
    }

    private static ShadowAlarmManager.ScheduledAlarm hourlyAlarm(ShadowAlarmManager alarms) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.interval == AlarmManager.INTERVAL_HOUR) {
                return alarm;
            }
        }
        return null;
    }
}
