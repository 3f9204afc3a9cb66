package com.velnenor.hostapp.bsp60.accessory.nfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class NfcTagPairingTest {

    private A3Application app;
    private StandInAccessory standIn;

    @Before
    public void newAccessory() {
        app = (A3Application) RuntimeEnvironment.getApplication();
        standIn = new StandInAccessory();
        standIn.unpair();
    }

    /** The accessory's tag as the system hands it over: one NDEF text record. */
    private NfcActivity touch(String text) {
        return touch(NdefRecord.createTextRecord("en", text));
    }

    private NfcActivity touch(NdefRecord record) {
        NdefMessage tag = new NdefMessage(record);
        Intent discovered = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {tag});
        return Robolectric.buildActivity(NfcActivity.class, discovered).create().get();
    }

    @Test
    public void accessoryTagBondsAndStoresTheAddress() {
        NfcActivity nfc = touch("somc://bsp60/" + StandInAccessory.ADDRESS.toLowerCase());
        assertTrue(nfc.isFinishing());
        assertEquals(BluetoothDevice.BOND_BONDED, standIn.device.getBondState());
        assertEquals(StandInAccessory.ADDRESS, app.getSettings().getString("preference_device_address"));
    }

    @Test
    public void otherTagsAndTheAllZeroAddressStoreNothing() {
        touch("somc://other/" + StandInAccessory.ADDRESS);
        String zero = "00:00:00:00:00:00";
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(zero)).setCreatedBond(true);
        touch("somc://bsp60/" + zero);
        assertTrue(touch("http://bsp60/" + StandInAccessory.ADDRESS).isFinishing());
        // A language length (63) past the payload's end: the text cannot be read.
        assertTrue(touch(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, null,
                new byte[] {0x3f, 'x'})).isFinishing());
        assertFalse(app.getSettings().contains("preference_device_address"));
        assertEquals(BluetoothDevice.BOND_NONE, standIn.device.getBondState());
    }
}
