package com.velnenor.hostapp.bsp60.diagnostics;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.charging.Counter;
import com.velnenor.hostapp.bsp60.charging.LabeledToggle;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.ResultCode;
import com.velnenor.hostapp.bsp60.charging.StatusResponse;

/**
 * Sends diagnostics data from the accessory to the drop box.
 *
 */
public class ReportManager implements ConnectionStateListener,
        MessageListener {

    /** Logging tag */
    private static final Class TAG = ReportManager.class;

    /** How often to report, in milliseconds (5 hours) */
    static final long DIAGNOSTICS_DELAY = 18000000L;

    /** Time the last report was sent, in milliseconds */
    long lastReportTime;

    final Accessory accessory;
    private final Context context;
    private boolean dumpPending = false;

    final Handler handler;
    /**
     * One shared instance, so removeCallbacks can cancel whatever was posted earlier.
     */
    final Runnable reportTask = new ReportTask(this);

    private final CrashReporter reporter;

    /**
     * Creates a ReportManager
     *
     * @param context
     *            used for accessing resources
     */
    public ReportManager(Context context, Accessory accessory) {
        this.context = context;
        this.accessory = accessory;
        lastReportTime = 0;
        // new Handler() binds to the constructing thread's Looper, so this must be created on a
        // thread that has one.
        handler = new Handler();
        reporter = new CrashReporter();
    }

    /**
     * Gets the application version name
     *
     * @return software version
     */
    private String getVersionName() {
        // Kept as the result when the package lookup fails.
        String versionName = context.getString(R.string.about_not_available);
        PackageManager packageManager = context.getPackageManager();
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(),
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // use default name
        }
        return versionName;
    }

    /**
     * Schedules periodic report task or cancels any pending report
     *
     * @param enable true to enable periodic reporting
     */
    private void scheduleReport(boolean enable) {

        // cancel any pending task
        handler.removeCallbacks(reportTask);

        // The delay is what remains of the 5-hour interval since lastReportTime. With 2 hours
        // elapsed it is 3 hours. With more than 5 hours elapsed, or lastReportTime still 0, the
        // report runs at once.
        if (enable) {
            long now = System.currentTimeMillis();
            long delta = now - lastReportTime;
            long delay = delta > DIAGNOSTICS_DELAY ? 0 : DIAGNOSTICS_DELAY - delta;
            handler.postDelayed(reportTask, delay);
        }
    }

    /**
     * Starts periodic reporting and requests the RAM dump file from the
     * accessory.
     */
    @Override
    public final void onConnected(Accessory accessory) {
        scheduleReport(true);

        // Asks the accessory for the dump file under this label. The reply arrives later in
        // onMessage as a shortcut.
        LabeledToggle labeledToggle = LabeledToggle.newBuilder()
                .setText("\\RAMDUMPS\\rd_00.dat")
                .setEnabled(true)
                .build();
        // fail if the message is not initialized
        boolean initialized;
        byte isInitialized = labeledToggle.memoizedIsInitialized;
        if (isInitialized != -1) {
            initialized = isInitialized == 1;
        } else {
            labeledToggle.memoizedIsInitialized = 1;
            initialized = true;
        }
        if (!initialized) {
            throw new com.dorrotra.runtime.MissingFieldsException();
        }
        AccessoryMessage motionData = AccessoryMessage.newBuilder().setLabeledToggle(labeledToggle).build();
        // send to the accessory
        this.accessory.send(motionData);
        // Set only after the request is sent. onMessage treats shortcut replies as dumps only
        // while this is true.
        dumpPending = true;
    }

    /**
     * Handles RAM dump and status responses from the accessory.
     */
    @Override
    public final void onMessage(AccessoryMessage message) {

        if (message.hasShortcut()) {
            // Shortcut replies that arrive without an outstanding request are ignored.
            if (dumpPending) {
                StatusResponse response = message.shortcut;
                String hostappVersion = getVersionName();

                // Only an OK status produces a crash report. Any other status still ends the
                // pending request below.
                if (response.status.equals(ResultCode.OK)) {
                    String sw = accessory.getSoftwareVersion();
                    String bluetoothAddress = accessory.getBluetoothAddress();
                    com.a.b.d payload = response.payload;
                    // The payload bytes are copied into a new array of the same length before
                    // being handed to the reporter.
                    byte[] dump = new byte[payload.a.length];
                    System.arraycopy(payload.a, 0, dump, 0, dump.length);
                    reporter.sendCrash(context,
                            sw,
                            hostappVersion,
                            bluetoothAddress,
                            dump);
                }

                // Cleared whatever the status was, so one request is matched to at most one reply.
                dumpPending = false;
            }

        } else if (message.hasWeather()) {
            Counter counter = message.weather;
            String hostappVersion = getVersionName();
            // Reported as 0 when the counter carries no value.
            int uptimeValue = 0;
            if (counter.hasValue()) {
                uptimeValue = counter.value;
            }

            reporter.sendStatus(context,
                    uptimeValue,
                    accessory.getSoftwareVersion(),
                    hostappVersion,
                    accessory.getBluetoothAddress());
        }
    }

    @Override
    public final void onDisconnected(Accessory accessory) {
        // Only cancels the scheduled report; the next connect reschedules from lastReportTime.
        scheduleReport(false);
    }

}
