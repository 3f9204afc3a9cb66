package com.velnenor.hostapp.bsp60;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.DropBoxManager;
import android.os.Looper;

import com.velnenor.hostapp.bsp60.accessory.AccessoryState;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database.WakeUpAlarmProvider;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDropBoxManager;
import org.robolectric.shadows.ShadowSystem;

/**
 * Plays the parts of Android that Robolectric leaves to the test: it runs the main looper while the
 * app's threads work, and starts the services the app asks for.
 */
public final class Host {

    private Host() {
    }

    /** Runs the main looper and the started services until the condition holds, at most 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            step();
            Thread.sleep(5);
        }
    }

    /** Runs what is due on the main looper and starts the services asked for since. */
    @SuppressWarnings("unchecked")
    public static void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
                continue; // another app's service, bound through the binder its stand-in registered
            }
            Class<? extends Service> type =
                    (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(type, intent).create().startCommand(0, 1);
        }
    }

    /**
     * Saves the stand-in accessory's address as pairing does, once the app's own start has looked
     * for a saved device, so that only the test's connect reaches it.
     */
    public static void saveAddress(A3Application app) throws Exception {
        await(() -> app.getAccessory().getConnectionState() != AccessoryState.STOPPED);
        app.getSettings().putString("preference_device_address", StandInAccessory.ADDRESS);
    }

    /**
     * On a device the app's calls into its own alarm provider carry its package; Robolectric calls
     * the provider directly, without a caller, so the host names it.
     */
    public static void callOwnProvider(Application app) {
        shadowOf(ShadowContentResolver.getProvider(WakeUpAlarmProvider.ALARM_URI))
                .setCallingPackage(app.getPackageName());
    }

    /**
     * The platform's drop box keeps two entries made in the same millisecond; Robolectric's refuses
     * the second, and its clock stands still between looper steps. This one moves the later entry
     * on by a millisecond. Every test has it (robolectric.properties).
     */
    @Implements(DropBoxManager.class)
    public static class DropBox extends ShadowDropBoxManager {
        private static long last;

        @Implementation
        protected void addText(String tag, String text) {
            synchronized (DropBox.class) {
                last = Math.max(ShadowSystem.currentTimeMillis(), last + 1);
                addData(tag, last, text.getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
