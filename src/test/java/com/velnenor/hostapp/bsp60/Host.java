package com.velnenor.hostapp.bsp60;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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
}
