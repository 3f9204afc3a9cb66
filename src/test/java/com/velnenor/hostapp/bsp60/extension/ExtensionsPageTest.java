package com.velnenor.hostapp.bsp60.extension;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.MainActivity;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class ExtensionsPageTest {

    private A3Application app;
    private StandInAccessory accessory;
    private final StandInExtension extension = new StandInExtension();

    @Before
    public void connectStandIn() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        accessory = new StandInAccessory();
        Host.saveAddress(app);
        app.getSettings().putInt("preference_setup_step", 7);
        app.getSettings().putBoolean("setup_complete", true);
        app.getAccessory().connect();
        await(() -> app.getAccessory().isConnected());
    }

    private MainActivity openPage() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(2);
        Host.step();
        return activity;
    }

    @Test
    public void choosingAControlAsksApprovalThenMakesItTheOnlyScreen() throws Exception {
        extension.granted = false;
        extension.install();
        MainActivity activity = openPage();
        ListView list = (ListView) activity.findViewById(R.id.extensions);
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals(StandInExtension.CONTROL_LABEL,
                ((TextView) row.findViewById(R.id.extension_app_label)).getText().toString());
        assertEquals(24, ((BitmapDrawable) ((ImageView) row.findViewById(R.id.extension_icon))
                .getDrawable()).getBitmap().getWidth());

        row.findViewById(R.id.extension_setting_button).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(StandInExtension.SETTINGS, settings.getComponent());
        assertEquals(StandInExtension.CONTROL_NAME, settings.getStringExtra("control_name"));

        list.performItemClick(row, 1, 1);
        Host.step();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_permission_control).performClick();
        Host.step();
        assertEquals(activity.getString(R.string.permission_control_extension_label),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        ShadowDialog.getLatestDialog().cancel();
        int lists = accessory.received(28).size();
        dialog.findViewById(R.id.btn_allow).performClick();
        Host.step();
        ScreenManager screens = app.getExtensionRegistry().getConnector();
        assertEquals(1, screens.getScreenCount());
        assertEquals(StandInExtension.PACKAGE,
                app.getSettings().getStringOrDefault("preference_selected_extension_package_name", null));
        int id = screens.getScreen(0).appId.toPackedInt();
        await(() -> accessory.received(28).size() > lists && accessory.received(27).size() > 0
                && accessory.received(49).size() > 0);

        list.performItemClick(list.getChildAt(0), 0, 0);
        Host.step();
        assertEquals(0, screens.getScreenCount());
        list.performItemClick(list.getChildAt(1), 1, 1);
        Host.step();
        assertEquals(1, screens.getScreenCount());
        assertTrue(id != screens.getScreen(0).appId.toPackedInt());
    }

    @Test
    public void permissionDescriptionOutlivesRecreation() throws Exception {
        extension.granted = false;
        extension.install();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2);
        Host.step();
        ListView list = (ListView) main.get().findViewById(R.id.extensions);
        list.performItemClick(list.getChildAt(1), 1, 1);
        Host.step();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_permission_alarm).performClick();
        main.recreate();
        Host.step();
        assertEquals(app.getString(R.string.permission_set_smart_alarm_label),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
    }

    @Test
    public void redrawnRowsLeaveAScreenAddedMeanwhile() throws Exception {
        extension.install();
        openPage();
        ScreenManager screens = app.getExtensionRegistry().getConnector();
        AppScreen shown = app.getControlFactory().createScreen(
                (Control) app.getExtensionRegistry().getControls().get(0));
        screens.addScreen(shown, 0);
        app.getExtensionRegistry().refresh();
        Host.step();
        assertSame(shown, screens.getScreen(0));
    }

    @Test
    public void withoutExtensionsShowsTheStoreButton() throws Exception {
        MainActivity activity = openPage();
        assertEquals(View.GONE, activity.findViewById(R.id.extensions).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_extension).getVisibility());
        activity.findViewById(R.id.button_get_voice_control).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
