package com.velnenor.hostapp.bsp60.firmware;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;

import com.velnenor.events.EventBus;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.power.PowerState;

/**
 * This class controls the firmware upload to accessory.
 */
public class FirmwareUpdateController {
    /** Log tag. */
    static final Class logTag = FirmwareUpdateController.class;
    /** Helper to upload firmware. */
    final FirmwareUploader updateHelper;
    /** Interface to provide firmware. */
    final FirmwareProvider firmwareProvider;
    /** The listener registered for being notified when upload state changes. */
    UploadStateCallback stateListener = new UploadStateForwarder(this);
    /** Task setup to detect failed uploads. */
    Runnable timeoutTask = new UploadFailureTask(this);
    /** Handler used to detect failed uploads. */
    Handler handler = new Handler();
    /**
     * Last upload progress reported. It is sent along with every state change.
     */
    int progress;
    /** The eventbus that handles all listeners for this class. */
    final EventBus bus;
    FirmwareUpdateState state = FirmwareUpdateState.IDLE;
    /** Accessoryinterface. */
    final Accessory accessory;
    /** Debug mode? Checks isdebug element. */
    boolean debug;
    /** Detects the host app build variant. */
    BuildVariantDetector variantDetector;
    final String notAvailableText;

    /** Boolean to figure out if running firmwareupdater or not. */
    private static boolean running;

    /**
     * Connection is checked before battery, so a disconnected accessory reports not ready rather
     * than low battery.
     */
    public static void checkPreconditions(Accessory accessory) throws BatteryLowException,
            AccessoryNotReadyException {
        final PowerState power = accessory.getState();

        if (!power.isConnected()) {
            throw new AccessoryNotReadyException();
        }

        // Levels below 20 are refused, and exactly 20 passes.
        if (power.getLevel() < 20) {
            throw new BatteryLowException();
        }
    }

    /**
     * @param accessory The current accessory interface.
     * @param firmwareProvider The interface providing firmware.
     */
    public FirmwareUpdateController(
            Context context,
            Accessory accessory,
            FirmwareProvider firmwareProvider) {
        // Creates its own uploader, event bus and detector and passes them to the private
        // constructor.
        this(
                context.getResources(),
                accessory,
                firmwareProvider,
                new FirmwareUploader(firmwareProvider, accessory),
                new EventBus(),
                new BuildVariantDetector(context));
    }

    private FirmwareUpdateController(
            Resources resources,
            Accessory accessory,
            FirmwareProvider firmwareProvider,
            FirmwareUploader updater,
            EventBus bus,
            BuildVariantDetector variantDetector) {
        this.accessory = accessory;
        this.firmwareProvider = firmwareProvider;
        this.bus = bus;
        this.updateHelper = updater;
        // Both resource values are read once, at construction.
        this.notAvailableText = resources.getString(R.string.about_not_available);
        this.variantDetector = variantDetector;
        this.debug = resources.getBoolean(R.bool.isDebug);
    }

    /**
     * Every call posts an event with the current progress, even when the state has not changed.
     */
    void setState(FirmwareUpdateState state) {
        this.state = state;
        bus.post(new FirmwareStateChange(this.state, progress));
    }

    /**
     * Returns if the firmwareupdater is already running.
     * 
     * @return if it currently is working with firmwareupdate.
     */
    static synchronized boolean isRunning() {
        // The flag is static, so it is shared by all updater instances, and access is synchronized
        // on the class.
        return running;
    }

    /**
     * Set the bool to true. Running.
     */
    static synchronized void setRunning() {
        running = true;
    }

    /**
     * Clears bool. Not running.
     */
    static synchronized void clearRunning() {
        running = false;
    }

    /** Stop firmware upgrade state machine. */
    public final void stop() {
        // Progress is cleared before setState so the IDLE event reports 0.
        progress = 0;
        setState(FirmwareUpdateState.IDLE);

        // The bus is cleared after the IDLE post, so current listeners still receive it.
        bus.clear();

        // Cancel an ongoing upload and reset the upload helper
        if (updateHelper.isTaskRunning()) {
            // The running upload is flagged as cancelled rather than interrupted.
            updateHelper.uploadTask.cancelled = true;
        }
        updateHelper.setState(UploadState.IDLE);
        updateHelper.dispatcher.clear();

        // Removes any pending timeout so it cannot act after the stop.
        handler.removeCallbacks(timeoutTask);
    }

}
