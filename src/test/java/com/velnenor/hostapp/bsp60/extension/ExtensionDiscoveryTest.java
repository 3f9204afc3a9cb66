package com.velnenor.hostapp.bsp60.extension;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class ExtensionDiscoveryTest {

    private A3Application app;
    private final StandInExtension extension = new StandInExtension();

    @Before
    public void connectStandIn() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        new StandInAccessory();
        Host.saveAddress(app);
        app.getAccessory().connect();
        await(() -> app.getAccessory().isConnected());
    }

    @Test
    public void findsInstalledExtension() throws Exception {
        extension.install();
        Extension found = app.getExtensionRegistry().getExtension(StandInExtension.PACKAGE);
        assertEquals(ExtensionStatus.VALID, found.status);
        Control control = (Control) app.getExtensionRegistry().getControls().get(0);
        assertEquals(StandInExtension.CONTROL_NAME, control.getName());
        assertEquals(StandInExtension.CONTROL_LABEL, control.getLabel());
    }

    @Test
    public void statusFollowsPermissionsAndApiVersion() throws Exception {
        ExtensionController extensions = app.getExtensionRegistry();
        extension.granted = false;
        extension.install();
        Extension pending = extensions.getExtension(StandInExtension.PACKAGE);
        assertEquals(ExtensionStatus.NEEDS_APPROVAL, pending.status);
        assertEquals(Arrays.asList(extension.permissions), pending.pendingPermissions);
        for (String permission : extension.permissions) {
            extensions.approveExtension(StandInExtension.PACKAGE, permission);
        }
        extensions.refresh();
        assertEquals(ExtensionStatus.VALID, extensions.getExtension(StandInExtension.PACKAGE).status);

        extension.minApiVersion = "2";
        extension.install();
        assertNull(extensions.getExtension(StandInExtension.PACKAGE));
        assertTrue(extensions.getControls().isEmpty());

        extension.minApiVersion = "1";
        extension.permissions = new String[] {StandInExtension.PERMISSION_ALARM};
        extension.install();
        assertNull(extensions.getExtension(StandInExtension.PACKAGE));

        extension.permissions = new String[] {StandInExtension.PERMISSION_CONTROL};
        extension.configured = false;
        extension.install();
        assertNull(extensions.getExtension(StandInExtension.PACKAGE));
    }
}
