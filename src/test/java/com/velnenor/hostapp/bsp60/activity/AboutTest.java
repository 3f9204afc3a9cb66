package com.velnenor.hostapp.bsp60.activity;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * About, opened from the main screen's menu, after the stand-in accessory has connected once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class AboutTest {

    private static String subtitle(AboutActivity about, int row) {
        TextView text = about.findViewById(row).findViewById(R.id.subtitle);
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }

    @Test
    public void showsVersionsAndAddressAndTheOpenSourceNotice() throws Exception {
        A3Application app = (A3Application) RuntimeEnvironment.getApplication();
        StandInAccessory standIn = new StandInAccessory();
        standIn.softwareVersion = "2.7";
        Host.saveAddress(app);
        app.getAccessory().connect();
        await(() -> "2.7".equals(app.getAccessory().getSoftwareVersion()));
        app.getSettings().putInt("preference_setup_step", 7);
        app.getSettings().putBoolean("setup_complete", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_about);

        AboutActivity about = Robolectric.buildActivity(AboutActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("2.7", subtitle(about, R.id.about_item_accessory_version));
        assertEquals("1.0", subtitle(about, R.id.about_item_host_app_version));
        assertEquals(StandInAccessory.ADDRESS, subtitle(about, R.id.about_item_accessory_address));
        assertEquals(null, subtitle(about, R.id.about_item_open_source));

        ListView list = about.findViewById(android.R.id.list);
        list.performItemClick(about.findViewById(R.id.about_item_open_source), 3, 3);
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        Spanned html = (Spanned) ((TextView) notice.findViewById(android.R.id.message)).getText();
        assertFalse(html.toString().contains("<"));
        assertTrue(html.getSpans(0, html.length(), StyleSpan.class).length > 0);
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !notice.isShowing());

        // A new connection while About is shown: the stand-in reports a new software version.
        standIn.softwareVersion = "6.2";
        app.getAccessory().connect();
        await(() -> "6.2".equals(subtitle(about, R.id.about_item_accessory_version)));

        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }
}
