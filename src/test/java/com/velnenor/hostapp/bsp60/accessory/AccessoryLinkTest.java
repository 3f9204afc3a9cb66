package com.velnenor.hostapp.bsp60.accessory;

import static com.velnenor.hostapp.bsp60.Host.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;
import android.os.UserManager;

import com.google.protobuf.ByteString;
import com.velnenor.hostapp.bsp60.Host;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;
import com.velnenor.hostapp.bsp60.application.A3Application;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.StandInAccessory;
import com.velnenor.hostapp.bsp60.charging.ThresholdSettings;
import com.velnenor.hostapp.bsp60.utils.TimeUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StandInAccessory.Adapter.class, StandInAccessory.Device.class})
public class AccessoryLinkTest {

    private static final String APPROVED_SHA1 = "b6ddc6a55c3955dac65a0c31188a8cd745a2100d";

    private A3Application app;
    private Accessory accessory;
    private StandInAccessory standIn;
    private final List<String> states = new CopyOnWriteArrayList<>();

    @Before
    public void pairStandIn() throws Exception {
        app = (A3Application) RuntimeEnvironment.getApplication();
        accessory = app.getAccessory();
        standIn = new StandInAccessory();
        Host.saveAddress(app);
        accessory.addStateListener(new ConnectionStateListener() {
            @Override
            public void onConnected(Accessory source) {
                states.add("connected");
            }

            @Override
            public void onDisconnected(Accessory source) {
                states.add("disconnected");
            }
        });
    }

    @Test
    public void dialInConnectsAndALostLinkIsReportedThenReconnects() throws Exception {
        assertFalse(accessory.isConnected());
        standIn.dialIn();
        await(() -> accessory.isConnected() && states.contains("connected"));
        states.clear();
        standIn.hangUp();
        await(() -> accessory.getConnectionState() == AccessoryState.DISCONNECTED
                && states.contains("disconnected"));
        accessory.connect();
        await(() -> accessory.isConnected() && states.contains("connected"));
        assertEquals(StandInAccessory.ADDRESS, accessory.getBluetoothAddress());
    }

    @Test
    public void sessionCarriesTheSettingsAndStoredAlarms() throws Exception {
        app.getSettings().putBoolean("preference_music_action", true);
        accessory.connect();
        await(() -> IntStream.of(25, 37, 43, 44, 48, 28).allMatch(f -> !standIn.received(f).isEmpty())
                && standIn.received(24).size() >= 2);
        long now = TimeUtils.toLocalSeconds(System.currentTimeMillis());
        assertEquals(now, (long) part(25).get(1), 5);
        long serial = app.getSystemService(UserManager.class).getSerialNumberForUser(Process.myUserHandle());
        assertEquals(String.format("%016d", serial), ((ByteString) part(37).get(1)).toStringUtf8());
        assertEquals(1L, part(43).get(2));
        assertTrue(standIn.received(43).size() == 1 && standIn.received(28).size() == 1);
        Map<Integer, Object> firstSlot = Wire.part(standIn.received(24).get(0), 24);
        assertEquals(7 * 60, (long) firstSlot.get(2), 59);
    }

    @Test
    public void approvedAccessoryIsProbedAndItsAnswerLeadsToTheUpdateRequest() throws Exception {
        app.getSettings().putString("preference_device_sha1", APPROVED_SHA1);
        standIn.sha1 = APPROVED_SHA1;
        accessory.connect();
        await(() -> !standIn.received(253).isEmpty() && !standIn.received(17).isEmpty());
    }

    @Test
    public void unansweredProbeSendsTheUptimeBurstAndReconnects() throws Exception {
        app.getSettings().putString("preference_device_sha1", APPROVED_SHA1);
        standIn.sha1 = APPROVED_SHA1;
        standIn.answersProbe = false;
        accessory.connect();
        await(() -> !standIn.received(253).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(standIn.received(18).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> standIn.received(253).size() == 2 && standIn.received(18).size() == 1001);
    }

    @Test
    public void batteryReportsReachThePowerStateAndItsListeners() throws Exception {
        standIn.batteryLevel = 42;
        standIn.charging = true;
        List<PowerState> seen = new CopyOnWriteArrayList<>();
        accessory.addListener(state -> seen.add((PowerState) state));
        accessory.connect();
        await(() -> accessory.getState().getLevel() == 42 && seen.contains(accessory.getState()));
        assertTrue(accessory.getState().isConnected() && accessory.getState().isCharging());
        standIn.batteryLevel = 41;
        standIn.charging = false;
        standIn.sendBattery();
        await(() -> accessory.getState().getLevel() == 41 && seen.contains(accessory.getState()));
        assertFalse(accessory.getState().isCharging());
        standIn.hangUp();
        await(() -> !seen.get(seen.size() - 1).isConnected() && !accessory.getState().isValid());
    }

    @Test
    public void frameCutOffEndsTheLinkWithoutDeliveringIt() throws Exception {
        List<AccessoryMessage> delivered = new CopyOnWriteArrayList<>();
        accessory.addMessageListener(delivered::add);
        accessory.connect();
        await(() -> accessory.isConnected());
        states.clear();
        standIn.hangUpMidFrame(25, ThresholdSettings.newBuilder().setValue(300).buildSettings());
        await(() -> !accessory.isConnected() && states.contains("disconnected"));
        for (AccessoryMessage message : delivered) {
            assertEquals(null, Wire.part(message, 25));
        }
    }

    @Test
    public void sendOnADeadSocketReportsFailed() throws Exception {
        accessory.connect();
        await(() -> accessory.isConnected());
        standIn.stopReading();
        BlockingCallback callback = new BlockingCallback();
        accessory.sendWithCallback(AccessoryMessage.newBuilder().build(), callback);
        assertTrue(callback.latch.await(10, TimeUnit.SECONDS));
        assertEquals(UpdateResult.FAILED, callback.result);
    }

    private Map<Integer, Object> part(int field) throws Exception {
        return Wire.part(standIn.received(field).get(0), field);
    }
}
