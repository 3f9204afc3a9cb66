package com.velnenor.hostapp.bsp60.activity;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ProgressBar;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ManualPairingDialog;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.NfcPairingDialog;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;
import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateService;
import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateState;
import com.velnenor.hostapp.bsp60.firmware.FotaActivity;
import com.velnenor.hostapp.bsp60.voicecontrol.StandInVoiceControl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class SetupWizardTest {

    private A3Application app;

    @Before
    public void start() {
        app = (A3Application) RuntimeEnvironment.getApplication();
    }

    private SetupActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent setup = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(SetupActivity.class, setup).setup().get();
    }

    private static int shown(SetupActivity setup, int id) {
        return setup.findViewById(id).getVisibility();
    }

    private static void click(SetupActivity setup, int id) throws Exception {
        setup.findViewById(id).performClick();
        Host.step();
    }

    private void setFeature(String feature) {
        shadowOf(app.getPackageManager()).setSystemFeature(feature, true);
    }

    /**
     * The stand-in dials in; the main looper runs only once the app has read the identity it
     * reports, since the app's post-connect check does not wait for it.
     */
    private void dialIn(StandInAccessory standIn) throws Exception {
        standIn.dialIn();
        long end = System.currentTimeMillis() + 10000;
        while (!app.getSettings().contains("preference_device_sha1") && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
    }

    @Test
    public void walksFromStartThroughPairingToDone() throws Exception {
        StandInAccessory standIn = new StandInAccessory();
        SetupActivity setup = openFromMain();
        click(setup, R.id.setup_button);
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_bt_paring_body));

        standIn.pair(app);
        Host.step();
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_bt_pairing_progress_body));

        dialIn(standIn);
        await(() -> setup.setupStep == 7);
        assertEquals(7, app.getSettings().getInt("preference_setup_step"));
        click(setup, R.id.setup_button);
        assertTrue(setup.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pairingStepAsksForBluetoothAndOffersNfcOnlyWithTheFeature() throws Exception {
        SetupActivity setup = openFromMain();
        click(setup, R.id.setup_button);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(setup).getNextStartedActivity().getAction());
        assertEquals(View.GONE, shown(setup, R.id.bt_pairing_nfc_text));
        click(setup, R.id.bt_pairing_manual_text);
        assertNotNull(setup.getFragmentManager().findFragmentByTag(ManualPairingDialog.TAG));

        setFeature(PackageManager.FEATURE_NFC);
        SetupActivity withNfc = openFromMain();
        click(withNfc, R.id.setup_button);
        assertEquals(View.VISIBLE, shown(withNfc, R.id.bt_pairing_nfc_text));
        click(withNfc, R.id.bt_pairing_nfc_text);
        assertNotNull(withNfc.getFragmentManager().findFragmentByTag(NfcPairingDialog.TAG));
    }

    @Test
    public void failedBondReturnsToThePairingStep() throws Exception {
        StandInAccessory standIn = new StandInAccessory();
        SetupActivity setup = openFromMain();
        click(setup, R.id.setup_button);
        app.sendBroadcast(bondState(standIn.device, BluetoothDevice.BOND_BONDING));
        app.sendBroadcast(bondState(standIn.device, BluetoothDevice.BOND_NONE)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        Host.step();
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_bt_pairing_failed_body));
        await(() -> setup.setupStep == 2);
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_bt_paring_body));
        assertEquals(View.GONE, shown(setup, R.id.ll_bt_pairing_failed_body));
    }

    @Test
    public void destroyedWizardNoLongerFollowsBonding() throws Exception {
        StandInAccessory standIn = new StandInAccessory();
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        click(controller.get(), R.id.setup_button);
        controller.pause().stop().destroy();
        app.sendBroadcast(bondState(standIn.device, BluetoothDevice.BOND_BONDING));
        Host.step();
        assertEquals(2, controller.get().setupStep);
    }

    private static Intent bondState(BluetoothDevice device, int state) {
        return new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, state);
    }

    @Test
    public void firmwareCardWaitsWhenTheShaDiffersAndFollowsTheUpdate() throws Exception {
        StandInAccessory standIn = new StandInAccessory();
        standIn.sha1 = "0000000000000000000000000000000000000000";
        SetupActivity setup = openFromMain();
        click(setup, R.id.setup_button);
        standIn.pair(app);
        Host.step();
        dialIn(standIn);
        await(() -> setup.setupStep == 4);
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_firmware_update_body));

        broadcast(new Intent("action_upload_failed"));
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_firmware_update_failed_body));
        setup.findViewById(R.id.firmware_update_retry_text).performClick();
        Intent update = shadowOf(app).getNextStartedService();
        assertEquals(FirmwareUpdateService.class.getName(), update.getComponent().getClassName());
        assertEquals("action_manual_update_request", update.getAction());
        assertEquals(FotaActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

        broadcast(new Intent("action_update_progress")
                .putExtra("extra_fota_state", FirmwareUpdateState.FIRMWARE_UPLOAD_IN_PROGRESS)
                .putExtra("extra_fota_progress", 40));
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_firmware_update_body));
        assertEquals(40, ((ProgressBar) setup.findViewById(R.id.firmware_update_progressbar)).getProgress());
        broadcast(new Intent("action_update_complete"));
        assertEquals(7, setup.setupStep);
    }

    /** Sends a firmware update broadcast as FirmwareUpdateService does. */
    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void voiceControlStepsWaitForTheAppAndItsStatus() throws Exception {
        setFeature(PackageManager.FEATURE_TELEPHONY);
        app.getSettings().putInt("preference_setup_step", 5);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals(5, setup.setupStep);
        assertEquals(View.VISIBLE, shown(setup, R.id.ll_install_vc_body));
        click(setup, R.id.install_vc_googleplay_text);
        assertEquals("market://details?id=" + StandInVoiceControl.PACKAGE,
                shadowOf(setup).getNextStartedActivity().getDataString());

        StandInVoiceControl voiceControl = StandInVoiceControl.install(app);
        Host.step();
        assertEquals(6, setup.setupStep);
        voiceControl.uninstall(app);
        Host.step();
        assertEquals(5, setup.setupStep);
        voiceControl = StandInVoiceControl.install(app);
        Host.step();
        voiceControl.setEnabled(true);
        Host.step();
        assertEquals(7, setup.setupStep);
    }

    @Test
    public void notNowEndsTheWizardWhichResumesThereLater() throws Exception {
        setFeature(PackageManager.FEATURE_TELEPHONY);
        StandInVoiceControl.install(app);
        app.getSettings().putInt("preference_setup_step", 5);
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        assertEquals(6, setup.setupStep);
        click(setup, R.id.setup_vc_not_now_text);
        assertTrue(setup.isFinishing());
        assertEquals(6, app.getSettings().getInt("preference_setup_step"));
        assertEquals(MainActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertEquals(6, Robolectric.buildActivity(SetupActivity.class).setup().get().setupStep);
    }

    @Test
    public void rotationKeepsTheStep() throws Exception {
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        SetupActivity setup = controller.get();
        click(setup, R.id.setup_button);
        Configuration landscape = new Configuration(setup.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertTrue(setup == controller.get());
        assertEquals(2, controller.get().setupStep);
        assertEquals(View.VISIBLE, shown(controller.get(), R.id.ll_bt_paring_body));
    }

    @Test
    public void reminderOnStopReopensTheWizardUntilDeleted() throws Exception {
        ActivityController<SetupActivity> controller = Robolectric.buildActivity(SetupActivity.class).setup();
        controller.pause().stop();
        NotificationManager notifications =
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(SetupActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());

        reminder.deleteIntent.send();
        notifications.cancelAll();
        Host.step();
        controller.start().resume().pause().stop();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
