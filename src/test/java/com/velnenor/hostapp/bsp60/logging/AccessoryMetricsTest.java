package com.velnenor.hostapp.bsp60.logging;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.ByteString;
import com.sonyericsson.idd.api.Idd;
import com.velnenor.hostapp.bsp60.Host;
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
        Host.saveAddress(app);
        standIn.batteryLevel = 42;
        Idd.events.clear();
        app.getAccessory().connect();
        // Apps left from earlier tests may log too: this app's event is the one with level 42.
        await(() -> batteryEvent() != null);
        Map<Integer, Object> event = batteryEvent();
        assertEquals("BSP60", ((ByteString) event.get(3)).toStringUtf8());
        assertEquals(standIn.softwareVersion, ((ByteString) event.get(4)).toStringUtf8());
        assertEquals(StandInAccessory.ADDRESS, ((ByteString) event.get(5)).toStringUtf8());
    }

    private static Map<Integer, Object> batteryEvent() throws Exception {
        for (Object logged : Idd.events) {
            Map<Integer, Object> fields = Wire.fields((com.a.b.n) logged);
            if (Long.valueOf(42).equals(fields.get(1))) {
                return fields;
            }
        }
        return null;
    }
}
