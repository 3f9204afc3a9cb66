package com.velnenor.hostapp.bsp60.accessory;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;

import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class AccessoryLinkTest {

    private A3Application app;
    private Accessory accessory;
    private StandInAccessory standIn;

    @Before
    public void pairStandIn() {
        app = (A3Application) RuntimeEnvironment.getApplication();
        accessory = app.getAccessory();
        standIn = new StandInAccessory();
        app.getSettings().putString("preference_device_address", StandInAccessory.ADDRESS);
    }

    @Test
    public void connectsToSavedDeviceAndSendsSession() throws Exception {
        accessory.connect();
        await(() -> accessory.isConnected());
        await(() -> !standIn.received(25).isEmpty() && !standIn.received(28).isEmpty());
        assertEquals(StandInAccessory.ADDRESS, accessory.getBluetoothAddress());
    }
}
