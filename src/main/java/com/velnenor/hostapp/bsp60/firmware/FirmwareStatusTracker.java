package com.velnenor.hostapp.bsp60.firmware;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.velnenor.events.EventBus;

/**
 * Tracks the callback intents from the {@link FirmwareUpdateService} and converts them into
 * dispatcher data for the event listeners.
 */
public class FirmwareStatusTracker {
    public final Context context;
    public EventBus dispatcher = new EventBus();
    /**
     * Created during field initialization, before context is assigned. This order holds because it
     * only reads context once an intent arrives.
     */
    public final BroadcastReceiver receiver = new FirmwareStatusReceiver(this);
    static final Class<FirmwareStatusTracker> LOG_TAG = FirmwareStatusTracker.class;

    /**
     * Creates the tracker.
     *
     * @param context The application context.
     */
    public FirmwareStatusTracker(Context context) {
        this.context = context;
    }
}
