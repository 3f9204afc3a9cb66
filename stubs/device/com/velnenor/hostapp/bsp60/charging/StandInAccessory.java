package com.velnenor.hostapp.bsp60.charging;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import com.velnenor.hostapp.bsp60.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the Bluetooth accessory, a device this machine lacks. Under Robolectric it is a bonded
 * device at {@link #ADDRESS}: it takes the app's client socket (shadow {@link Device}) or dials in to
 * the app's server socket (shadow {@link Adapter}), reads the app's frames with the app's own message
 * classes, keeps every message it was sent, answers the requests the app waits for and sends events on
 * demand. Tests and the start command register both shadows with {@code @Config(shadows = ...)}.
 */
public final class StandInAccessory {

    public static final String ADDRESS = "00:11:22:AA:BB:CC";

    /** The stand-in the app's next client socket reaches; null while none is on. */
    static StandInAccessory current;

    public final BluetoothDevice device;
    public final List<AccessoryMessage> received = new CopyOnWriteArrayList<>();
    /** The bundled firmware image's SHA-1 by default: the stand-in's firmware is up to date. */
    public String sha1 = "6395B761E149D64EB2D57A490EA80656F5202096";
    public String softwareVersion = "1.0";
    public int batteryLevel = 80;
    public boolean charging;
    /** Whether it reports its battery when the link comes up. */
    public boolean reportsBattery = true;
    /** Whether the bad-state probe (253) is answered (252). */
    public boolean answersProbe = true;
    /** The RAM dump sent in reply to 255: the magic word 0xDEADBEEF, little-endian as stored. */
    public byte[] ramDump = {(byte) 0xEF, (byte) 0xBE, (byte) 0xAD, (byte) 0xDE};
    public int uptime = 3600;
    private OutputStream toApp;
    private InputStream fromApp;
    /**
     * Not Executors.newSingleThreadExecutor: once the stand-in is collected that one is finalized and
     * its thread ends, which breaks the link of an app left from an earlier test during a later one.
     */
    private final ExecutorService writer = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), task -> {
        Thread thread = new Thread(task, "stand-in accessory writer");
        thread.setDaemon(true);
        return thread;
    });

    /** Switches the adapter on and bonds the device; the app connects to it as a client. */
    public StandInAccessory() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        current = this;
    }

    /**
     * Connects to the app's listening server socket, as the accessory does when it wakes up; waits
     * up to 10 s for the app to listen.
     */
    public void dialIn() throws InterruptedException {
        Adapter adapter = Shadow.extract(BluetoothAdapter.getDefaultAdapter());
        for (int wait = 0; wait < 1000 && !adapter.listening(); wait++) {
            Thread.sleep(10);
        }
        attach(shadowOf(adapter.serverSocket).deviceConnected(device));
    }

    /**
     * Plays the system's broadcasts of a pairing the user accepts: bonding, then bonded, under the
     * name the app knows the accessory by.
     */
    public void pair(Context context) {
        shadowOf(device).setName("A3Base");
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDING));
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED));
    }

    /** Forgets the bond, as a new accessory is; the app's next createBond() succeeds. */
    public void unpair() {
        shadowOf(device).setBondState(BluetoothDevice.BOND_NONE);
        shadowOf(device).setCreatedBond(true);
    }

    /** Drops the link; the app sees the end of its stream. */
    public void hangUp() throws IOException {
        toApp.close();
    }

    /** Stops reading, as a link that died unnoticed: the app's next write fails. */
    public void stopReading() throws IOException {
        fromApp.close();
    }

    /** Sends a frame without its last byte and drops the link, as a link cut off mid-frame. */
    public void hangUpMidFrame(int field, com.a.b.n message) throws Exception {
        writer.submit(() -> {
            java.io.ByteArrayOutputStream frame = new java.io.ByteArrayOutputStream();
            com.a.b.f coded = new com.a.b.f(frame);
            coded.a((long) com.a.b.f.b(field, message));
            coded.a(field, message);
            coded.flush();
            toApp.write(frame.toByteArray(), 0, frame.size() - 1);
            toApp.close();
            return null;
        }).get();
    }

    /** The messages received in the given envelope field, oldest first. */
    public List<AccessoryMessage> received(int field) {
        List<AccessoryMessage> found = new ArrayList<>();
        for (AccessoryMessage message : received) {
            if (has(message, field)) {
                found.add(message);
            }
        }
        return found;
    }

    void attach(BluetoothSocket socket) {
        toApp = shadowOf(socket).getInputStreamFeeder();
        fromApp = shadowOf(socket).getOutputStreamSink();
        InputStream input = fromApp;
        Thread reader = new Thread(() -> read(input), "stand-in accessory");
        reader.setDaemon(true);
        reader.start();
        ProductInfo info = new ProductInfo('\0');
        info.name = "BSP60";
        info.revision = softwareVersion;
        info.serialNumber = sha1;
        info.bits = 7;
        send(22, info);
        if (reportsBattery) {
            sendBattery();
        }
    }

    /** Reports the battery level and charging state (21). */
    public void sendBattery() {
        Flag battery = new Flag('\0');
        battery.index = batteryLevel;
        battery.enabled = charging;
        battery.bitField0 = 3;
        send(21, battery);
    }

    /** A touch on the accessory (16). */
    public void sendTouch(TouchCode code, int value) {
        TouchEvent touch = new TouchEvent('\0');
        touch.code = code;
        touch.value = value;
        touch.presenceBits = 3;
        send(16, touch);
    }

    /** The screen now shown on the accessory (31). */
    public void sendActiveScreen(int count) {
        Count active = new Count('\0');
        active.count = count;
        active.bitField0 = 1;
        send(31, active);
    }

    /** The alarm slots that fired (33). */
    public void sendFiredAlarms(List<Integer> slots) {
        IntList fired = new IntList('\0');
        fired.values = slots;
        send(33, fired);
    }

    /** The result of a motion (41). */
    public void sendMotionReport(MotionType type, int value) {
        MotionReport report = new MotionReport('\0');
        report.type = type;
        report.value = value;
        report.bits = 3;
        send(41, report);
    }

    /** The smart wake-up alarm is ready (42). */
    public void sendAlarmReady() {
        send(42, new AlarmReady('\0'));
    }

    /** The accessory took an image payload (47). */
    public void sendDimensions(int width, int height) {
        Dimensions dimensions = new Dimensions('\0');
        dimensions.width = width;
        dimensions.height = height;
        dimensions.presenceBits = 3;
        send(47, dimensions);
    }

    /** The image payloads received for the screens (46), oldest first. */
    public List<byte[]> images() {
        List<byte[]> found = new ArrayList<>();
        for (AccessoryMessage message : received(46)) {
            found.add(message.route.payload.a);
        }
        return found;
    }

    /**
     * Writes one frame: the envelope's size, then the message in the given envelope field. The
     * writes all come from one thread that lives as long as the stand-in, since a pipe counts a
     * finished writer thread as a broken link.
     */
    public void send(int field, com.a.b.n message) {
        try {
            writer.submit(() -> {
                com.a.b.f coded = new com.a.b.f(toApp);
                coded.a((long) com.a.b.f.b(field, message));
                coded.a(field, message);
                coded.flush();
                return null;
            }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void read(InputStream fromApp) {
        try {
            AccessoryMessage message;
            while ((message = AccessoryMessage.parseFrom(fromApp)) != null) {
                received.add(message);
                answer(message);
                answerFirmware(message);
            }
        } catch (IOException e) {
            // The app closed the link.
        }
    }

    private void answer(AccessoryMessage message) {
        if (message.hasSettings() && answersProbe) {
            Label label = new Label('\0');
            label.label = "ok";
            label.bitField0 = 1;
            send(252, label);
        }
        if (has(message, 255)) {
            StatusResponse response = new StatusResponse('\0');
            response.status = ResultCode.OK;
            response.payload = com.a.b.d.a(ramDump);
            response.bitField = 3;
            send(254, response);
        }
        if (has(message, 35)) {
            Counter counter = new Counter('\0');
            counter.value = uptime;
            counter.presenceBits = 1;
            send(36, counter);
        }
    }

    /** The slot asked for when a firmware upload starts (23): 0 is the image's first slot. */
    public int fotaSlot;
    /** The status reported (19) when an upload that matches the bundled image ends; null: none. */
    public FotaStatus fotaStatus = FotaStatus.STATUS_FOTA_DONE;
    private final ByteArrayOutputStream slotData = new ByteArrayOutputStream();
    private boolean uploading;

    /** The firmware slot data received since the last start request (17), chunks in order. */
    public byte[] slotData() {
        return slotData.toByteArray();
    }

    /**
     * Firmware upload: 17 starts it and is answered with the slot (23), each chunk (2) is kept, and
     * the end message (18) is answered with the status (19): INVALID_CRC when the data differs in
     * size or checksum from the bundled image's slot.
     */
    private void answerFirmware(AccessoryMessage message) throws IOException {
        if (has(message, 17)) {
            slotData.reset();
            uploading = true;
            ProgressInfo slot = new ProgressInfo('\0');
            slot.count = fotaSlot;
            slot.bits = 1;
            send(23, slot);
        }
        if (has(message, 2)) {
            slotData.write(message.footer.payload.a);
        }
        if (has(message, 18) && uploading && fotaStatus != null) {
            uploading = false;
            StatusMessage status = new StatusMessage('\0');
            status.status = matchesImage(message.profile.uptime) ? fotaStatus
                    : FotaStatus.STATUS_INVALID_CRC;
            status.bits = 1;
            send(19, status);
        }
    }

    /** Whether the received slot data has the size and checksum the bundled image gives its slot. */
    private boolean matchesImage(long size) throws IOException {
        try (DataInputStream image = new DataInputStream(RuntimeEnvironment.getApplication()
                .getResources().openRawResource(R.raw.firmware))) {
            image.skipBytes(20);
            int slotSize = image.readInt() - 4;
            int slotChecksum = image.readInt();
            if (fotaSlot != 0) {
                image.skipBytes(slotSize);
                slotSize = image.readInt() - 4;
                slotChecksum = image.readInt();
            }
            byte[] data = slotData();
            return size == slotSize && data.length == slotSize && checksum(data) == slotChecksum;
        }
    }

    /** The image's slot checksum: the app's CrcInputStream step over little-endian words from ~0. */
    static int checksum(byte[] data) {
        int crc = -1;
        for (int i = 0; i + 3 < data.length; i += 4) {
            crc ^= data[i] & 0xFF | (data[i + 1] & 0xFF) << 8 | (data[i + 2] & 0xFF) << 16
                    | data[i + 3] << 24;
            for (int bit = 0; bit < 32; bit++) {
                crc = crc < 0 ? crc << 1 ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /**
     * Whether the envelope holds the given field: bitField0 covers fields 1, 2 and 16 to 45 in order,
     * bitField1 fields 46 to 49, then 255 down to 252.
     */
    static boolean has(AccessoryMessage message, int field) {
        if (field <= 2) {
            return (message.bitField0 & 1 << field - 1) != 0;
        }
        if (field <= 45) {
            return (message.bitField0 & 1 << field - 14) != 0;
        }
        if (field <= 49) {
            return (message.bitField1 & 1 << field - 46) != 0;
        }
        return (message.bitField1 & 1 << 259 - field) != 0;
    }

    /**
     * Keeps the app's listening server socket so that the stand-in can dial in. The socket is made
     * without its constructor, which takes the adapter's class lock and then waits for the test's
     * application: an app left from an earlier test that listens while the next test's application
     * is being created would deadlock with it. robolectric.properties registers this shadow for every
     * test, so that such an app meets it whatever the next test registers.
     */
    @Implements(BluetoothAdapter.class)
    public static class Adapter extends ShadowBluetoothAdapter {
        volatile BluetoothServerSocket serverSocket;

        @Implementation
        protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(String name, UUID uuid) {
            return serverSocket = Shadow.newInstanceOf(BluetoothServerSocket.class);
        }

        boolean listening() {
            BluetoothServerSocket socket = serverSocket;
            return socket != null && !(Boolean) ReflectionHelpers.getField(shadowOf(socket), "closed");
        }
    }

    /**
     * Hands the app's client socket to the stand-in, or fails the connect when none is on. Apps left
     * from earlier tests hold devices of an earlier adapter and so never reach this test's stand-in.
     */
    @Implements(BluetoothDevice.class)
    public static class Device extends ShadowBluetoothDevice {
        @RealObject
        private BluetoothDevice realDevice;

        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            ReflectionHelpers.setField(socket, "mDevice", realDevice);
            if (current == null || current.device != realDevice) {
                shadowOf(socket).setConnectException(new IOException("The accessory is off."));
            } else {
                current.attach(socket);
            }
            return socket;
        }
    }
}
