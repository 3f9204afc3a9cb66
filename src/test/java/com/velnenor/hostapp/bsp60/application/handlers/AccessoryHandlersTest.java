package com.velnenor.hostapp.bsp60.application.handlers;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.google.protobuf.ByteString;
import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.accessory.Wire;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.MotionType;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;
import com.velnenor.hostapp.bsp60.charging.TouchCode;
import com.velnenor.hostapp.bsp60.extension.AppInfoSource;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.Control;
import com.velnenor.hostapp.bsp60.extension.Extension;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The accessory's events through the app's handlers, up to the extension screen's connection. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class AccessoryHandlersTest {

    private A3Application app;
    private StandInAccessory standIn;
    private ScreenManager screens;
    private final List<Message> toExtension = new CopyOnWriteArrayList<>();

    @Before
    public void connectStandIn() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        standIn = new StandInAccessory();
        Host.saveAddress(app);
        screens = app.getExtensionRegistry().getConnector();
        app.getAccessory().connect();
        await(() -> !standIn.received(28).isEmpty());
    }

    @Test
    public void activeScreenGetsTouchesMotionsAndTheAlarmReadyBroadcast() throws Exception {
        int id = boundScreen().appId.toPackedInt();
        List<Intent> alarmReady = new CopyOnWriteArrayList<>();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                alarmReady.add(intent);
            }
        }, new IntentFilter("com.velnenor.smartwear.bsp60.ALARM_READY"),
                "com.velnenor.smartwear.bsp60.PERMISSION_CONTROL_EXTENSION", null);
        standIn.sendActiveScreen(id);
        await(() -> extras(4) != null && extras(15) != null);
        assertEquals(0, extras(4).getInt("launch_type"));
        standIn.sendTouch(TouchCode.TOUCH_CODE_EAR_LEFT, id);
        standIn.sendMotionReport(MotionType.MOTION_TYPE_DONE, id);
        standIn.sendAlarmReady();
        await(() -> extras(7) != null && extras(26) != null && !alarmReady.isEmpty());
        assertEquals(4, extras(7).getInt("tap_code"));
        assertEquals(8, extras(26).getInt("motion_type"));
    }

    @Test
    public void dimensionsReleaseThePendingPayload() throws Exception {
        synchronized (screens) {
            screens.sentCount = 1;
            screens.pendingPayload = new byte[] {1, 2, 3};
            screens.pendingCode = 7;
        }
        standIn.sendDimensions(1, 0);
        await(() -> !standIn.received(46).isEmpty());
        Map<Integer, Object> payload = Wire.part(standIn.received(46).get(0), 46);
        assertEquals(7L, payload.get(1));
        assertEquals(2L, payload.get(2));
        assertArrayEquals(new byte[] {1, 2, 3}, ((ByteString) payload.get(3)).toByteArray());
    }

    /**
     * A screen whose extension service is bound through Robolectric. The extension is not
     * registered: its discovery is the extension tests' part.
     */
    private AppScreen boundScreen() {
        Extension extension = ReflectionHelpers.callConstructor(Extension.class,
                ClassParameter.from(AppInfoSource.class, null),
                ClassParameter.from(Resources.class, app.getResources()),
                ClassParameter.from(String.class, "com.example.extension"));
        AppScreen screen = app.getControlFactory()
                .createScreen(new Control(extension, "control", null, null, null, null, false));
        screens.screens.add(screen);
        Messenger service = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                toExtension.add(Message.obtain(message));
            }
        });
        ComponentName component = new ComponentName("com.example.extension", "com.example.extension.Service");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(component);
        shadowOf(app.getPackageManager()).addIntentFilterForService(component,
                new IntentFilter("com.velnenor.smartwear.bsp60.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(component, service.getBinder());
        return screen;
    }

    private Bundle extras(int what) {
        for (Message message : toExtension) {
            if (message.what == what) {
                return (Bundle) message.obj;
            }
        }
        return null;
    }
}
