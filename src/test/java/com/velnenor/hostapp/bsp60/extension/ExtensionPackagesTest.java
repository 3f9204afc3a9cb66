package com.velnenor.hostapp.bsp60.extension;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.velnenor.hostapp.bsp60.Host;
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
public class ExtensionPackagesTest {

    private A3Application app;
    private StandInAccessory accessory;
    private final StandInExtension extension = new StandInExtension();
    private ScreenManager screens;

    @Before
    public void connectStandIn() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        accessory = new StandInAccessory();
        Host.saveAddress(app);
        app.getAccessory().connect();
        await(() -> app.getAccessory().isConnected());
        screens = app.getExtensionRegistry().getConnector();
    }

    /** Chooses the stand-in's control as the Extensions page does, and shows it on the accessory. */
    private AppScreen choose() throws Exception {
        extension.install();
        AppScreen screen = app.getControlFactory().createScreen(
                (Control) app.getExtensionRegistry().getControls().get(0));
        app.getSettings().putString("preference_selected_extension_package_name", StandInExtension.PACKAGE);
        screens.removeAllExcept(screen);
        screens.addScreen(screen, screens.getScreenCount());
        accessory.sendActiveScreen(screen.appId.toPackedInt());
        await(() -> screens.activeScreen == screen);
        return screen;
    }

    @Test
    public void packageChangesFixSelectionAndScreens() throws Exception {
        AppScreen screen = choose();
        extension.received.clear();
        StandInExtension.broadcast(Intent.ACTION_PACKAGE_REMOVED, true);
        StandInExtension.broadcast(Intent.ACTION_PACKAGE_REPLACED, false);
        assertSame(screen, screens.getScreen(0));
        assertSame(app.getExtensionRegistry().getControls().get(0), screen.control);
        await(() -> !extension.received(15).isEmpty());

        StandInExtension.broadcast(Intent.ACTION_PACKAGE_DATA_CLEARED, false);
        assertEquals(0, screens.getScreenCount());
        assertEquals(StandInExtension.PACKAGE,
                app.getSettings().getStringOrDefault("preference_selected_extension_package_name", null));

        choose();
        extension.remove();
        assertEquals(0, screens.getScreenCount());
        assertNull(app.getExtensionRegistry().getExtension(StandInExtension.PACKAGE));
        assertEquals("not_selected_item",
                app.getSettings().getStringOrDefault("preference_selected_extension_package_name", null));
        await(() -> accessory.received(30).size() == 2);
    }
}
