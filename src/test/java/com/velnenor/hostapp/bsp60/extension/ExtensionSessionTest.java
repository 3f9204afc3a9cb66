package com.velnenor.hostapp.bsp60.extension;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;
import com.velnenor.hostapp.bsp60.extension.storage.ExtensionDataProvider;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class ExtensionSessionTest {

    private A3Application app;
    private StandInAccessory accessory;
    private final StandInExtension extension = new StandInExtension();
    private ScreenManager screens;
    private AppScreen screen;

    @Before
    public void startScreen() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        accessory = new StandInAccessory();
        Host.saveAddress(app);
        app.getAccessory().connect();
        await(() -> app.getAccessory().isConnected());
        Host.callOwnProvider(app);
        extension.install();
        screens = app.getExtensionRegistry().getConnector();
        screen = app.getControlFactory().createScreen(
                (Control) app.getExtensionRegistry().getControls().get(0));
        screens.addScreen(screen, 0);
        await(() -> !extension.received(15).isEmpty());
    }

    @Test
    public void activeScreenTalksWithExtensionAndAccessory() throws Exception {
        int id = screen.appId.toPackedInt();
        accessory.sendActiveScreen(id);
        await(() -> !extension.received(4).isEmpty());
        assertEquals(1, extension.received(2).get(0).getInt("accessory_connection_status"));
        // Taps (7) and motion results (26) take the handlers' path of AccessoryHandlersTest.
        accessory.sendBattery();
        await(() -> !extension.received(9).isEmpty());
        assertEquals(80, extension.received(9).get(0).getInt("battery_Level"));

        // Images: one payload in flight, the next waits for the accessory's Dimensions ack.
        extension.send(6, image("display_data_raw", Color.WHITE));
        await(() -> accessory.images().size() == 1);
        extension.send(6, image("display_data_raw", Color.BLACK));
        Host.step();
        assertNotNull(screens.pendingPayload);
        accessory.sendDimensions(1, 0);
        await(() -> accessory.images().size() == 2);
        assertEquals("RAW ", new String(Arrays.copyOf(accessory.images().get(1), 4), "US-ASCII"));
        assertEquals(4 + 6400, accessory.images().get(1).length);

        extension.send(16, image("start_image_data_raw", Color.WHITE));
        extension.send(18, image("preview_image_data_raw", Color.BLACK));
        Bundle alarm = new Bundle();
        alarm.putLong("alarm_time_latest", System.currentTimeMillis() + 3600000L);
        extension.send(13, alarm);
        Bundle call = new Bundle();
        call.putString("make_call_uri", "tel:5551234");
        extension.send(19, call);
        Bundle motion = new Bundle();
        motion.putInt("motion_type", 2);
        extension.send(24, motion);
        extension.send(25, new Bundle());
        Bundle led = new Bundle();
        led.putInt("enabled_led", 5);
        extension.send(27, led);
        extension.send(28, new Bundle());
        Bundle autoStop = new Bundle();
        autoStop.putInt("auto_stop_mode", 1);
        int settings = accessory.received(27).size();
        extension.send(5, autoStop);
        extension.send(1, new Bundle());
        await(() -> !accessory.received(30).isEmpty() && !extension.received(14).isEmpty());
        for (int field : new int[] {39, 40, 38, 45}) {
            assertEquals(1, accessory.received(field).size());
        }
        assertEquals(settings + 1, accessory.received(27).size());
        assertEquals(1, extension.received(14).get(0).getInt("set_alarm_result"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, started.getAction());
        assertEquals("tel:5551234", started.getDataString());
        assertNotNull(storedImage("start_image"));
        assertNotNull(storedImage("preview_image"));

        call.putString("make_call_uri", "mailto:someone");
        extension.send(19, call);
        await(() -> !extension.received(12).isEmpty());
        assertEquals(4, extension.received(12).get(0).getInt("error_code"));

        app.getAccessory().stop();
        await(() -> extension.received(2).get(extension.received(2).size() - 1)
                .getInt("accessory_connection_status", -1) == 0);
    }

    @Test
    public void screenThatIsNotActiveMaySendOnlyImages() throws Exception {
        extension.send(1, new Bundle());
        await(() -> !extension.received(12).isEmpty());
        assertEquals(2, extension.received(12).get(0).getInt("error_code"));
        extension.send(18, image("preview_image_data_raw", Color.WHITE));
        Host.step();
        assertEquals(1, extension.received(12).size());
        assertNotNull(storedImage("preview_image"));
        assertEquals(0, accessory.received(30).size());
    }

    @Test
    public void stopReleasesTheBindingAndAGonePackageIsNotBound() throws Exception {
        screen.connection.onServiceDisconnected(StandInExtension.SERVICE);
        screen.stop();
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(screen.connection));
        shadowOf(app.getPackageManager()).deletePackage(StandInExtension.PACKAGE);
        screen.updateScreen();
        assertFalse(shadowOf(app).getBoundServiceConnections().contains(screen.connection));
    }

    @Test
    public void keepsAtMostNineScreens() throws Exception {
        for (int i = 0; i < 9; i++) {
            screens.addScreen(app.getControlFactory().createScreen(screen.control), i);
        }
        assertEquals(9, screens.getScreenCount());
        try (Cursor rows = app.getContentResolver().query(ExtensionDataProvider.CONTENT_URI, null,
                null, null, null)) {
            assertEquals(9, rows.getCount());
        }
    }

    private byte[] storedImage(String column) {
        try (Cursor row = app.getContentResolver().query(ExtensionDataProvider.CONTENT_URI, null,
                "app_id=?", new String[] {String.valueOf(screen.appId.toPackedInt())}, null)) {
            row.moveToFirst();
            return row.getBlob(row.getColumnIndexOrThrow(column));
        }
    }

    private static Bundle image(String key, int color) {
        Bitmap bitmap = Bitmap.createBitmap(128, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bundle data = new Bundle();
        data.putByteArray(key, png.toByteArray());
        return data;
    }
}
