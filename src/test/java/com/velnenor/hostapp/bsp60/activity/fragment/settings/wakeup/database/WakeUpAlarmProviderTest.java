package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentProvider;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The alarm provider's rules: only the app's own package writes, and repeat stays within 0..127.
 */
@RunWith(RobolectricTestRunner.class)
public class WakeUpAlarmProviderTest {

    private ContentResolver resolver;
    private ShadowContentProvider provider;

    @Before
    public void setUp() {
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
        provider = shadowOf(ShadowContentResolver.getProvider(WakeUpAlarmProvider.ALARM_URI));
    }

    private static ContentValues alarm(int index, int repeat) {
        ContentValues values = new ContentValues();
        values.put("alarm_index", index);
        values.put("hour", 6);
        values.put("minute", 0);
        values.put("repeat", repeat);
        values.put("enabled", 1);
        values.put("device_id", 1);
        return values;
    }

    private int count() {
        try (Cursor cursor = resolver.query(WakeUpAlarmProvider.ALARM_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void onlyTheAppsOwnPackageWrites() {
        provider.setCallingPackage(RuntimeEnvironment.getApplication().getPackageName());
        Uri added = resolver.insert(WakeUpAlarmProvider.ALARM_URI, alarm(2, 0));
        assertEquals(1, resolver.update(added, alarm(2, 1), null, null));
        assertEquals(1, resolver.bulkInsert(WakeUpAlarmProvider.ALARM_URI, new ContentValues[] {alarm(3, 2)}));
        assertEquals(1, resolver.delete(added, null, null));
        assertEquals(3, count());

        provider.setCallingPackage("com.example.other");
        Uri first = ContentUris.withAppendedId(WakeUpAlarmProvider.ALARM_URI, 1);
        for (Runnable write : new Runnable[] {
                () -> resolver.insert(WakeUpAlarmProvider.ALARM_URI, alarm(4, 0)),
                () -> resolver.update(first, alarm(0, 1), null, null),
                () -> resolver.bulkInsert(WakeUpAlarmProvider.ALARM_URI, new ContentValues[] {alarm(4, 0)}),
                () -> resolver.delete(first, null, null)}) {
            try {
                write.run();
                fail("A foreign package wrote");
            } catch (SecurityException expected) {
                // refused
            }
        }
        assertEquals(3, count());
    }

    @Test
    public void repeatStaysWithinSevenDayBits() {
        provider.setCallingPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(-1, ContentUris.parseId(resolver.insert(WakeUpAlarmProvider.ALARM_URI, alarm(2, 128))));
        assertEquals(-1, ContentUris.parseId(resolver.insert(WakeUpAlarmProvider.ALARM_URI, alarm(3, -1))));
        Uri everyDay = resolver.insert(WakeUpAlarmProvider.ALARM_URI, alarm(4, 127));
        assertEquals(3, count());
        try {
            resolver.update(everyDay, alarm(4, 128), null, null);
            fail("repeat 128 stored");
        } catch (android.database.sqlite.SQLiteConstraintException expected) {
            // refused
        }
    }
}
