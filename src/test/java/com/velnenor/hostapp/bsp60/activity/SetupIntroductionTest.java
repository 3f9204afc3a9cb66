package com.velnenor.hostapp.bsp60.activity;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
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
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class SetupIntroductionTest {

    private A3Application app;

    @Before
    public void start() {
        app = (A3Application) RuntimeEnvironment.getApplication();
        app.getSettings().putInt("preference_setup_step", 7);
    }

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        Host.step();
    }

    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static int bullet(SetupIntroductionActivity slides, int page) {
        ImageView bullet = (ImageView) ((android.view.ViewGroup) slides.findViewById(R.id.pager_indicator))
                .getChildAt(page);
        return shadowOf(bullet.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void slidesFollowSetupAndDoneCompletesThem() throws Exception {
        new StandInAccessory();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowActivity.IntentForResult started = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(SetupIntroductionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(574754878 & 0xffff, started.requestCode);

        SetupIntroductionActivity slides =
                Robolectric.buildActivity(SetupIntroductionActivity.class, started.intent).setup().get();
        assertEquals(View.GONE, shown(slides, R.id.btn_back));
        click(slides, R.id.btn_next);
        assertEquals(1, slides.viewPager.getCurrentItem());
        assertEquals(R.drawable.bullet_current_page, bullet(slides, 1));
        click(slides, R.id.btn_back);
        assertEquals(0, slides.viewPager.getCurrentItem());
        click(slides, R.id.btn_next);
        click(slides, R.id.btn_next);
        TextView subtitle = (TextView) slides.findViewById(R.id.subtitle);
        await(() -> slides.getString(R.string.intro_interact_subtitle_2).contentEquals(subtitle.getText()));
        click(slides, R.id.btn_next);
        assertEquals(View.GONE, shown(slides, R.id.btn_next));
        click(slides, R.id.btn_done);

        assertTrue(slides.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(slides).getResultCode());
        shadowOf(main.get()).receiveResult(started.intent, Activity.RESULT_OK, null);
        main.pause().resume();
        assertFalse(main.get().isFinishing());
        assertNull(shadowOf(main.get()).getNextStartedActivityForResult());
    }

    @Test
    public void leavingTheFirstSlideClosesTheApp() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        SetupIntroductionActivity slides =
                Robolectric.buildActivity(SetupIntroductionActivity.class, started.intent).setup().get();
        slides.onBackPressed();
        assertTrue(slides.isFinishing());
        shadowOf(main).receiveResult(started.intent, shadowOf(slides).getResultCode(), null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pairingSlideFollowsNfcAndTheBond() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        StandInAccessory standIn = new StandInAccessory();
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        SetupIntroductionActivity slides =
                Robolectric.buildActivity(SetupIntroductionActivity.class).setup().get();
        assertEquals(View.VISIBLE, shown(slides, R.id.nfcConnected));

        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(false);
        click(slides, R.id.buttonNFCSettings);
        ShadowActivity.IntentForResult settings = shadowOf(slides).getNextStartedActivityForResult();
        shadowOf(slides).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, shown(slides, R.id.nfcDisconnected));
        assertEquals(View.GONE, shown(slides, R.id.nfcConnected));

        standIn.pair(app);
        Host.step();
        assertEquals(View.VISIBLE, shown(slides, R.id.pairingCompleteSection));
        await(() -> slides.viewPager.getCurrentItem() == 1);
    }

    @Test
    public void completePairingOutlivesRecreation() throws Exception {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        StandInAccessory standIn = new StandInAccessory();
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        ActivityController<SetupIntroductionActivity> slides =
                Robolectric.buildActivity(SetupIntroductionActivity.class).setup();
        standIn.pair(app);
        Host.step();
        slides.pause().resume().recreate();
        Host.step();
        assertEquals(View.VISIBLE, shown(slides.get(), R.id.pairingCompleteSection));
    }

    @Test
    public void withoutNfcTheManualDialogOpensBluetoothSettings() throws Exception {
        new StandInAccessory();
        SetupIntroductionActivity slides =
                Robolectric.buildActivity(SetupIntroductionActivity.class).setup().get();
        Host.step();
        DialogFragment manual = (DialogFragment) slides.getFragmentManager()
                .findFragmentByTag("ManualPairDialogFragment");
        manual.getDialog().findViewById(R.id.buttonBluetoothDevices).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(slides).getNextStartedActivityForResult();
        assertEquals("android.settings.BLUETOOTH_SETTINGS", settings.intent.getAction());
        shadowOf(slides).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Host.step();
        assertNull(slides.getFragmentManager().findFragmentByTag("ManualPairDialogFragment"));
    }
}
