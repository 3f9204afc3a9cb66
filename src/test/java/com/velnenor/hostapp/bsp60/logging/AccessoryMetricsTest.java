package com.velnenor.hostapp.bsp60.logging;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.sonyericsson.idd.api.Idd;
import com.velnenor.hostapp.bsp60.accessory.Wire;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class AccessoryMetricsTest {

    @Test
    public void batteryLevelReachesTheIddWithTheAccessoryIdentity() throws Exception {
        A3Application app = (A3Application) RuntimeEnvironment.getApplication();
        StandInAccessory standIn = new StandInAccessory();
        app.getSettings().putString("preference_device_address", StandInAccessory.ADDRESS);
        standIn.batteryLevel = 42;
        Idd.events.clear();
        app.getAccessory().connect();
        await(() -> !Idd.events.isEmpty());
        Map<Integer, Object> event = Wire.fields((com.a.b.n) Idd.events.get(0));
        assertEquals(42L, event.get(1));
        assertEquals("BSP60", ((ByteString) event.get(3)).toStringUtf8());
        assertEquals(standIn.softwareVersion, ((ByteString) event.get(4)).toStringUtf8());
        assertEquals(StandInAccessory.ADDRESS, ((ByteString) event.get(5)).toStringUtf8());
    }
}
