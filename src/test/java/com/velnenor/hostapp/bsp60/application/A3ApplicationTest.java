package com.velnenor.hostapp.bsp60.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.Cursor;

import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database.WakeUpAlarmProvider;
import com.velnenor.hostapp.bsp60.extension.storage.ExtensionDataProvider;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The manifest's application starts under Robolectric and hands out its components.
 */
@RunWith(RobolectricTestRunner.class)
public class A3ApplicationTest {

    @Test
    public void everyProviderGetterGivesALiveComponent() throws Exception {
        A3Application app = (A3Application) RuntimeEnvironment.getApplication();
        for (Method getter : AppComponentProvider.class.getMethods()) {
            assertNotNull(getter.getName(), getter.invoke(app));
        }
    }

    @Test
    public void providersAnswerQueries() {
        A3Application app = (A3Application) RuntimeEnvironment.getApplication();
        try (Cursor alarms = app.getContentResolver().query(WakeUpAlarmProvider.ALARM_URI, null, null, null,
                "alarm_index");
                Cursor screens = app.getContentResolver().query(ExtensionDataProvider.CONTENT_URI, null, null,
                        null, null)) {
            assertEquals(2, alarms.getCount());
            alarms.moveToFirst();
            assertEquals(7, alarms.getInt(alarms.getColumnIndexOrThrow("hour")));
            assertEquals(62, alarms.getInt(alarms.getColumnIndexOrThrow("repeat")));
            assertEquals(0, screens.getCount());
        }
    }
}
