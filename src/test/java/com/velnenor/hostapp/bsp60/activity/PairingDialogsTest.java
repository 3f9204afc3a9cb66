package com.velnenor.hostapp.bsp60.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ManualPairingDialog;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.NfcPairingDialog;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class PairingDialogsTest {

    private A3Application app;
    private StandInAccessory standIn;
    private SetupActivity setup;

    @Before
    public void openPairingStep() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        standIn = new StandInAccessory();
        setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.findViewById(R.id.setup_button).performClick();
    }

    private DialogFragment open(int link, String tag) throws Exception {
        setup.findViewById(link).performClick();
        Host.step();
        return (DialogFragment) setup.getFragmentManager().findFragmentByTag(tag);
    }

    private void nfc(boolean on) throws Exception {
        shadowOf(NfcAdapter.getDefaultAdapter(setup)).setEnabled(on);
        app.sendBroadcast(new Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED));
        Host.step();
    }

    @Test
    public void nfcDialogFollowsNfcAndClosesOnceBonded() throws Exception {
        DialogFragment dialog = open(R.id.bt_pairing_nfc_text, NfcPairingDialog.TAG);
        nfc(true);
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.ll_nfc_enabled).getVisibility());
        nfc(false);
        assertEquals(View.VISIBLE, dialog.getDialog().findViewById(R.id.ll_nfc_disabled).getVisibility());
        assertEquals(View.GONE, dialog.getDialog().findViewById(R.id.ll_nfc_enabled).getVisibility());

        TextView status = (TextView) dialog.getDialog().findViewById(R.id.nfc_touch_result_text);
        standIn.pair(app);
        Host.step();
        assertEquals(setup.getString(R.string.status_pairing), status.getText().toString());
        assertNull(setup.getFragmentManager().findFragmentByTag(NfcPairingDialog.TAG));
    }

    @Test
    public void manualDialogOpensBluetoothSettingsAndClosesOnReturn() throws Exception {
        DialogFragment dialog = open(R.id.bt_pairing_manual_text, ManualPairingDialog.TAG);
        dialog.getDialog().findViewById(R.id.button_bt_settings).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(setup).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, settings.intent.getAction());
        shadowOf(setup).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        Host.step();
        assertNull(setup.getFragmentManager().findFragmentByTag(ManualPairingDialog.TAG));
    }
}
