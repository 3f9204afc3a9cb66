package com.velnenor.hostapp.bsp60.firmware;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ProgressBar;

import com.dorrotra.records.Metadata;
import com.google.common.io.ByteStreams;
import com.sonyericsson.idd.api.Idd;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.FotaStatus;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;
import com.velnenor.hostapp.bsp60.firmware.update.ChargeAccessoryDialog;
import com.velnenor.hostapp.bsp60.firmware.update.FirmwareUpdateProgressDialog;
import com.velnenor.hostapp.bsp60.firmware.update.UpToDateDialog;
import com.velnenor.hostapp.bsp60.firmware.update.UpdateFailedDialog;
import com.velnenor.hostapp.bsp60.utils.IntentFilters;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/** The firmware update from the app's start, against the stand-in accessory. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class FirmwareUpdateTest {

    private A3Application app;
    private StandInAccessory standIn;
    /** The update service's broadcasts, oldest first. */
    private final List<Intent> broadcasts = new CopyOnWriteArrayList<>();

    @Before
    public void pairStandIn() {
        app = (A3Application) RuntimeEnvironment.getApplication();
        standIn = new StandInAccessory();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, IntentFilters.createFilter(new String[] {"action_update_progress",
                "action_update_complete", "action_upload_failed", "action_battery_low",
                "action_battery_unknown", "action_automatic_fota_skipped"}));
    }

    @Test
    public void uploadsBundledImageWhenAccessoryDiffers() throws Exception {
        standIn.sha1 = "0000000000000000000000000000000000000000";
        standIn.fotaSlot = 1;
        Idd.events.clear();
        connect();
        await(() -> sent("action_update_complete"));
        // The accessory's FOTA_DONE is logged as an OTA event.
        assertTrue(Idd.events.stream().anyMatch(event -> event instanceof Metadata));

        byte[] image = ByteStreams.toByteArray(app.getResources().openRawResource(R.raw.firmware));
        assertArrayEquals(Arrays.copyOfRange(image, 164, 292), standIn.slotData());
        List<String> progress = new ArrayList<>();
        for (Intent intent : broadcasts) {
            if ("action_update_progress".equals(intent.getAction())) {
                progress.add(intent.getSerializableExtra("extra_fota_state") + " "
                        + intent.getIntExtra("extra_fota_progress", -1));
            }
        }
        assertEquals(Arrays.asList("FIRMWARE_UPLOAD_IN_PROGRESS 0",
                "FIRMWARE_UPLOAD_IN_PROGRESS 100", "FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION 100"),
                progress);
        assertEquals(app.getString(R.string.firmware_update_notification_done),
                shadowOf(notification()).getContentText());
    }

    @Test
    public void skipsWhenUpToDateAndUploadsOnManualRequest() throws Exception {
        connect();
        await(() -> sent("action_automatic_fota_skipped") && !standIn.received(25).isEmpty());
        assertTrue(standIn.received(17).isEmpty());

        app.startService(new Intent(app, FirmwareUpdateService.class)
                .setAction("action_manual_update_request"));
        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class).setup().get();
        await(() -> sent("action_update_complete")
                && activity.getFragmentManager().findFragmentByTag(UpToDateDialog.TAG) != null);
    }

    @Test
    public void lowBatteryRefusesThenRetriesWhenCharged() throws Exception {
        standIn.sha1 = "0000000000000000000000000000000000000000";
        standIn.batteryLevel = 19;
        connect();
        await(() -> sent("action_battery_low"));
        assertTrue(app.getSettings().getBoolean("fota_battery_low", false));
        assertTrue(standIn.received(17).isEmpty());
        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class).setup().get();
        await(() -> activity.getFragmentManager().findFragmentByTag(ChargeAccessoryDialog.TAG)
                != null);

        standIn.batteryLevel = 60;
        standIn.sendBattery();
        await(() -> sent("action_update_complete"));
    }

    @Test
    public void noBatteryReportWithinTheWaitIsBatteryUnknown() throws Exception {
        standIn.sha1 = "0000000000000000000000000000000000000000";
        standIn.reportsBattery = false;
        connect();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return sent("action_battery_unknown");
        });
        assertTrue(standIn.received(17).isEmpty());
    }

    @Test
    public void destroyedServiceDropsItsRetry() throws Exception {
        standIn.sha1 = "0000000000000000000000000000000000000000";
        standIn.reportsBattery = false;
        connect();
        ServiceController<FirmwareUpdateService> service =
                Robolectric.buildService(FirmwareUpdateService.class).create();
        assertTrue(service.get().startUpdate());
        service.destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void accessoryErrorFailsUpdateAndNotificationReopensIt() throws Exception {
        standIn.sha1 = "0000000000000000000000000000000000000000";
        standIn.fotaStatus = FotaStatus.STATUS_BAD_FLASH;
        connect();
        await(() -> sent("action_upload_failed") && standIn.received(18).size() == 4);
        assertEquals(app.getString(R.string.firmware_update_notification_fail),
                shadowOf(notification()).getContentText());

        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class, tap).setup().get();
        await(() -> activity.getFragmentManager().findFragmentByTag(UpdateFailedDialog.TAG)
                != null);
    }

    @Test
    public void lostLinkWhileVerifyingFailsUpdate() throws Exception {
        standIn.sha1 = "0000000000000000000000000000000000000000";
        standIn.fotaStatus = null;
        connect();
        await(() -> standIn.slotData().length == 128 && !standIn.received(18).isEmpty());
        standIn.hangUp();
        await(() -> sent("action_upload_failed"));
    }

    @Test
    public void progressDialogFollowsServiceBroadcasts() {
        FotaActivity activity = Robolectric.buildActivity(FotaActivity.class).setup().get();
        FirmwareUpdateService service =
                Robolectric.buildService(FirmwareUpdateService.class).create().get();
        service.sendProgress(FirmwareUpdateState.FIRMWARE_UPLOAD_IN_PROGRESS, 30);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager()
                .findFragmentByTag(FirmwareUpdateProgressDialog.TAG);
        ProgressBar bar = dialog.getDialog().findViewById(R.id.fw_update_progressbar);
        assertEquals(30, bar.getProgress());

        service.sendProgress(FirmwareUpdateState.FIRMWARE_UPLOAD_IN_PROGRESS, 60);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(60, bar.getProgress());
        service.sendProgress(FirmwareUpdateState.FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bar.isIndeterminate());

        service.sendAction("action_update_complete");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getFragmentManager().findFragmentByTag(FirmwareUpdateProgressDialog.TAG));
        assertNotNull(activity.getFragmentManager().findFragmentByTag(UpToDateDialog.TAG));
    }

    /**
     * Connects once to the stand-in as to an accessory the app met before: its address and identity
     * are saved (the update check reads the saved identity), whether or not the app's own start is
     * connecting at the same time.
     */
    private void connect() throws Exception {
        app.getSettings().putString("preference_device_sha1", standIn.sha1);
        app.getSettings().putString("preference_device_software_version", standIn.softwareVersion);
        app.getSettings().putString("preference_device_address", StandInAccessory.ADDRESS);
        Accessory accessory = app.getAccessory();
        await(() -> {
            if (!accessory.isConnected()) {
                accessory.connect();
            }
            return accessory.isConnected();
        });
    }

    private boolean sent(String action) {
        for (Intent intent : broadcasts) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private Notification notification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(667);
    }
}
