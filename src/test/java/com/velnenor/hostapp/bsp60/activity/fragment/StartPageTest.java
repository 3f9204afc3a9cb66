package com.velnenor.hostapp.bsp60.activity.fragment;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.MainActivity;
import com.velnenor.hostapp.bsp60.activity.SetupActivity;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The start page of the launched main screen, with the stand-in accessory paired.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class StartPageTest {

    private A3Application app;
    private StandInAccessory standIn;

    @Before
    public void pairStandIn() {
        app = (A3Application) RuntimeEnvironment.getApplication();
        standIn = new StandInAccessory();
        app.getSettings().putInt("preference_setup_step", 7);
        app.getSettings().putBoolean("setup_complete", true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Activity launchConnected() throws Exception {
        Host.saveAddress(app);
        app.getAccessory().connect();
        await(() -> app.getAccessory().isConnected());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void showsConnectedAccessoryWithItsBatteryAndCharging() throws Exception {
        Activity main = launchConnected();
        await(() -> text(main, R.id.battery_text).equals("80%"));
        assertEquals(main.getString(R.string.connected), text(main, R.id.connected_text));
        assertFalse(main.findViewById(R.id.connected_layout).isEnabled());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.btn_setup_guide).getVisibility());

        standIn.batteryLevel = 35;
        standIn.charging = true;
        standIn.sendBattery();
        await(() -> text(main, R.id.battery_text).equals("35%"));
        ImageView battery = main.findViewById(R.id.battery_icon);
        assertEquals(R.drawable.battery_charging_level_list_drawable,
                shadowOf(battery.getDrawable()).getCreatedFromResId());
        assertEquals(35, battery.getDrawable().getLevel());

        app.getSettings().putBoolean("fota_started", true);
        await(() -> text(main, R.id.connected_text).equals(
                main.getString(R.string.firmware_update_notification_update)));
    }

    @Test
    public void tappingTheRowReconnectsALostLink() throws Exception {
        Activity main = launchConnected();
        View row = main.findViewById(R.id.connected_layout);
        standIn.hangUp();
        await(() -> text(main, R.id.connected_text).equals(main.getString(R.string.disconnected)));
        assertEquals(main.getString(R.string.battery_unknown), text(main, R.id.battery_text));
        assertTrue(row.isEnabled());
        row.performClick();
        assertEquals(main.getString(R.string.connecting), text(main, R.id.connected_text));
        assertFalse(row.isEnabled());
        await(() -> text(main, R.id.connected_text).equals(main.getString(R.string.connected)));
    }

    @Test
    public void aFailedConnectLeavesTheRowToTapAgain() throws Exception {
        app.getSettings().putString("preference_device_address", "00:11:22:33:44:55");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View row = main.findViewById(R.id.connected_layout);
        row.performClick();
        assertEquals(main.getString(R.string.connecting), text(main, R.id.connected_text));
        await(() -> row.isEnabled());
        assertEquals(main.getString(R.string.disconnected), text(main, R.id.connected_text));
    }

    @Test
    public void setupGuideOpensTheWizardUntilSetupIsDone() {
        app.getSettings().putInt("preference_setup_step", 5);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View guide = main.findViewById(R.id.btn_setup_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        guide.performClick();
        ShadowActivity.IntentForResult setup = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SetupActivity.class.getName(), setup.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(setup.intent, Activity.RESULT_OK, null);
        assertTrue(main.isFinishing());
    }
}
