/*
 * Reacts to accessory connection events by pushing the phone's state to the accessory, and tracks
 * which setup steps remain. On connect it sends the current time, then the user serial number,
 * then the action, trigger word, sleep display and wake-up alarm settings. Each setting goes
 * through a helper built on the spot from the shared context, settings store and accessory.
 * pendingSteps starts as SMART_ALARMS, CALL_HANDLING and SEND_TIME and is refilled on each
 * disconnect; a gesture message removes SMART_ALARMS, and a successful time send, reported through
 * SendTimeCallback, removes SEND_TIME. Callbacks registered through addCallback are fired by
 * notifyAlarmsChanged.
 */
package com.velnenor.hostapp.bsp60.application;

import android.content.Context;
import android.os.Process;
import android.os.UserManager;

import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.MessageListener;
import com.velnenor.hostapp.bsp60.accessory.UpdateCallback;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.action.ActionSettingsSender;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.sleepdisplay.SleepDisplaySetter;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword.TriggerWordController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.dorrotra.runtime.MissingFieldsException;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessageBuilder;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.TextMessage;
import com.velnenor.hostapp.bsp60.charging.ThresholdSettings;
import com.velnenor.hostapp.bsp60.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Sender of custom messages to the accessory.
 *
 * @see com.velnenor.hostapp.bsp60.accessory.Accessory
 **/
public class AccessoryFeatureController
        implements ConnectionStateListener, MessageListener, UpdateController {

    static final Class<? extends AccessoryFeatureController> classTag =
            AccessoryFeatureController.class;
    private final Context context;
    private final SettingsStore preferences;
    private final Accessory accessory;
    /**
     * Steps still outstanding for the current connection; onMessage stops acting on gesture
     * messages once this list is empty.
     */
    private List<Step> pendingSteps = new ArrayList<Step>();
    /**
     * Listeners added by addCallback and removed by removeCallback; duplicates are kept, so a
     * callback added twice is notified twice and needs two removals.
     */
    private final List<UpdateCallback> alarmCallbacks = new ArrayList<UpdateCallback>();
    private final WakeUpController alarmSettings;
    // Observers of the pending steps; none are registered
    private final List<Object> stepObservers = new ArrayList<Object>();

    /**
     * Constructor of a new AccessoryFeatureController.
     * 
     * @param context The Android context that may be used to access Android services.
     * @param accessory The accessory that messages are sent to.
     * @param preferences The application settings.
     * @param alarmSettings The wake up alarm settings.
     */
    public AccessoryFeatureController(final Context context, final Accessory accessory,
            final SettingsStore preferences, final WakeUpController alarmSettings) {
        this.context = context;
        this.preferences = preferences;
        this.accessory = accessory;
        this.alarmSettings = alarmSettings;
        // Fills pendingSteps before any connection event can arrive, so the first gesture message
        // after connecting is acted on.
        resetSteps();
        return;
    }

    /**
     * Package-private so SendTimeCallback can clear SEND_TIME; removing a step that is not in the
     * list leaves the list unchanged.
     */
    void removeStep(Step step) {
        this.pendingSteps.remove(step);
        if (this.pendingSteps.isEmpty()) {
            for (Object stepObserver : stepObservers) {
            }
        }
        return;
    }

    /**
     * Sends the current time to the accessory.
     */
    private void sendTimeSync() {
        boolean initialized = true;
        final Date date = new Date();
        // The value sent is the phone's wall-clock time, converted by TimeUtils from milliseconds
        // to local seconds held in an int.
        final int timestamp = TimeUtils.toLocalSeconds(date.getTime());
        final AccessoryMessageBuilder builder = AccessoryMessage.newBuilder();
        final ThresholdSettings timeSettings = ThresholdSettings.newBuilder().setValue(timestamp).buildSettings();
        final byte memoized = timeSettings.memoizedIsInitialized;
        // A memoizedIsInitialized of -1 means the check has not run yet, so 1 is stored and the
        // message counts as initialized; a stored 1 passes, and any other stored value throws
        // MissingFieldsException before anything is sent.
        if (memoized != -1) {
            if (memoized != 1) {
                initialized = false;
            }
        } else {
            timeSettings.memoizedIsInitialized = 1;
        }
        if (!initialized) {
            throw new MissingFieldsException();
        }
        // The field is assigned straight on the builder, so its bit 0x800 in bitField0 is set by
        // hand on the next line; the two must change together.
        builder.location = timeSettings;
        builder.bitField0 |= 0x800;
        final AccessoryMessage motionData = builder.build();
        // The callback keeps the send time and the message; on success it removes SEND_TIME from
        // pendingSteps, and on any other result the step stays pending.
        SendTimeCallback callback = new SendTimeCallback(this, date, motionData);
        this.accessory.sendWithCallback(motionData, callback);
        return;
    }

    /**
     * Restores the full list in a fixed order; clearing first keeps a reconnect from adding
     * duplicates, which removeStep would only take out one at a time.
     */
    private void resetSteps() {
        this.pendingSteps.clear();
        this.pendingSteps.add(Step.SMART_ALARMS);
        this.pendingSteps.add(Step.CALL_HANDLING);
        this.pendingSteps.add(Step.SEND_TIME);
        return;
    }

    @Override
    public final void onConnected(final Accessory accessory) {
        for (Object stepObserver : stepObservers) {
        }
        // The time goes out first, ahead of the user serial number and the other settings.
        sendTimeSync();
        final UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (userManager != null) {
            // The serial number is sent as sixteen zero-padded digits, so serial 10 becomes
            // 0000000000000010; -1, which getSerialNumberForUser returns for an unknown user,
            // sends nothing.
            final long uid = userManager.getSerialNumberForUser(Process.myUserHandle());
            if (uid != -1) {
                final String uidString = String.format("%016d", uid);
                final TextMessage message = TextMessage.newBuilder().setText(uidString).buildPartial();
                final boolean initialized;
                // Same memoized initialization check as in sendTimeSync, applied here to the
                // partially built text message.
                final byte memoized = message.memoizedIsInitialized;
                if (memoized != -1) {
                    initialized = memoized == 1;
                } else {
                    message.memoizedIsInitialized = 1;
                    initialized = true;
                }
                if (!initialized) {
                    throw new MissingFieldsException();
                }
                final AccessoryMessage motionData = AccessoryMessage.newBuilder().setBackup(message).build();
                this.accessory.send(motionData);
            }
        }
        // Each settings helper is created anew on every connection and sends its setting at once;
        // the wake-up alarm slots go last.
        final ActionSettingsSender sender = new ActionSettingsSender(context, this.accessory, preferences);
        sender.sendActionSettings();
        final TriggerWordController triggerWordController = new TriggerWordController(context,
                this.accessory, preferences);
        triggerWordController.sendSelectedTriggerWord();
        final SleepDisplaySetter setter = new SleepDisplaySetter(context, this.accessory, preferences);
        setter.sendSetting();
        final WakeUpAlarmController wakeUpAlarmController = new WakeUpAlarmController(context, alarmSettings, this.accessory);
        wakeUpAlarmController.initializeAlarmSlots();
        return;
    }

    @Override
    public final void addCallback(final UpdateCallback callback) {
        this.alarmCallbacks.add(callback);
        return;
    }

    @Override
    public final void onMessage(final AccessoryMessage motionData) {
        // Only messages carrying a gesture count, and only while some setup step is pending; once
        // every step is gone this returns early until onDisconnected refills the list.
        if (!motionData.hasGesture() || this.pendingSteps.isEmpty()) {
            return;
        }
        // The alarm slots are sent again on each such gesture message, not just the first one, for
        // as long as steps remain.
        WakeUpAlarmController wakeUpAlarmController = new WakeUpAlarmController(context, alarmSettings, this.accessory);
        wakeUpAlarmController.initializeAlarmSlots();
        removeStep(Step.SMART_ALARMS);
        return;
    }

    @Override
    public final boolean hasEnabledAlarm() {
        // Builds a fresh alarm controller and scans its alarms, stopping at the first enabled one;
        // an empty alarm array gives false.
        boolean result = false;
        WakeUpController wakeUpController = alarmSettings;
        WakeUpAlarmController wakeUpAlarmController = new WakeUpAlarmController(this.context, wakeUpController, accessory);
        WakeUpAlarm[] alarm = wakeUpAlarmController.getAllAlarms();
        for (int index = 0; index < alarm.length; index++) {
            if (alarm[index].enabled) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public final void notifyAlarmsChanged() {
        hasEnabledAlarm();
        // Every registered callback gets onAlarmsChanged right away, whatever hasEnabledAlarm
        // returned.
        for (UpdateCallback callback : alarmCallbacks) {
            callback.onAlarmsChanged();
        }
    }

    @Override
    public final void onDisconnected(final Accessory accessory1) {
        // Refills pendingSteps, so the next connection goes through every step again.
        resetSteps();
        for (Object stepObserver : stepObservers) {
        }
        return;
    }

    @Override
    public final void removeCallback(final UpdateCallback callback) {
        // Only the first matching entry is removed.
        this.alarmCallbacks.remove(callback);
        return;
    }

    @Override
    public final void sendTime() {
        // TimeSyncReceiver calls this to push the time on each broadcast.
        sendTimeSync();
        return;
    }
}
