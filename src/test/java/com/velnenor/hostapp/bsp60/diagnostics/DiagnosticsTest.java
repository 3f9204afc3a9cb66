package com.velnenor.hostapp.bsp60.diagnostics;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.DropBoxManager;
import android.os.Environment;
import android.os.Looper;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class DiagnosticsTest {

    @Test
    public void ramDumpAndPeriodicStatusReachTheDropBox() throws Exception {
        A3Application app = (A3Application) RuntimeEnvironment.getApplication();
        StandInAccessory standIn = new StandInAccessory();
        Host.saveAddress(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app.getAccessory().connect();
        await(() -> entries(app, "type: crash").size() == 1 && entries(app, "type: status").size() == 1);
        String crash = entries(app, "type: crash").get(0);
        assertTrue(crash, crash.contains("sw: 1.0\n") && crash.contains("mac: " + StandInAccessory.ADDRESS));
        String dumpFile = crash.replaceAll("(?s).*dumpfile: (\\S+)\n.*", "$1");
        assertArrayEquals(standIn.ramDump, Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), "BugReports/" + dumpFile).toPath()));
        assertTrue(entries(app, "type: status").get(0).contains("uptime: 3600\n"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        await(() -> entries(app, "type: status").size() == 2);
    }

    @Test
    public void dumpShorterThanItsHeaderStillGivesCrashEntry() {
        A3Application app = (A3Application) RuntimeEnvironment.getApplication();
        CrashReporter.sendCrash(app, "1.0", "1.0", StandInAccessory.ADDRESS, new byte[] {1, 2});
        List<String> crashes = entries(app, "type: crash");
        assertTrue(crashes.toString(), crashes.size() == 1 && crashes.get(0).contains("dumpfile: NOT_SAVED\n"));
    }

    private static List<String> entries(Context context, String type) {
        DropBoxManager dropBox = context.getSystemService(DropBoxManager.class);
        List<String> found = new ArrayList<>();
        for (DropBoxManager.Entry entry = dropBox.getNextEntry("somc_acc_entry", 0); entry != null;
                entry = dropBox.getNextEntry("somc_acc_entry", entry.getTimeMillis())) {
            if (entry.getText(4096).contains(type)) {
                found.add(entry.getText(4096));
            }
        }
        return found;
    }
}
