/*
 * Turns the stored trigger word preference into a charge mode and sends it to the accessory on a
 * background thread. It reads the preference and matches it against the values_trigger_word
 * resource array. It then builds ChargeModeSettings, wraps them in an AccessoryMessage and hands
 * that to the accessory together with a SendResultCallback.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.triggerword;

import android.os.AsyncTask;

import com.dorrotra.runtime.MissingFieldsException;
import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.charging.ChargeMode;
import com.velnenor.hostapp.bsp60.charging.ChargeModeSettings;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;

final class SendTriggerWordTask extends AsyncTask<Void, Void, Void>
{
    final TriggerWordController controller;

    SendTriggerWordTask(final TriggerWordController controller)
    {
        this.controller = controller;
    }

    @Override
    protected final Void doInBackground(final Void... params)
    {
        // If any controller dependency is null, nothing is sent and the error is only logged.
        if(controller.context == null || controller.accessoryManager == null || controller.settingsManager == null){
        	Logger.logError(TriggerWordController.logTag, "parameter error");
        }else{
        	// Mode 2 is the fallback when the setting matches neither of the first two values or
        	// the array cannot be used.
        	ChargeMode selectedMode = ChargeMode.forNumber(2);
        	
        	String userSetting = controller.settingsManager.getStringOrDefault("preference_trigger_word","2");
        	
        	String[] entries = controller.context.getResources().getStringArray(R.array.values_trigger_word);
        	// Only an array of exactly three values is used: a setting equal to value 0 picks mode
        	// 0, and one equal to value 1 picks mode 1.
        	if( entries != null && entries.length == 3){
	        	if( entries[0].equals( userSetting )){
	        		selectedMode = ChargeMode.forNumber(0);
	        	}else if( entries[1].equals( userSetting )){
	        		selectedMode = ChargeMode.forNumber(1);
	        	}
        	}else {
				Logger.logError(TriggerWordController.logTag, "Failed to get entries from resource");
        	}
        	
        	
            // buildPartial skips the builder's required-field check, so the block below performs
            // that check by hand.
            ChargeModeSettings settings =
                    ChargeModeSettings.newBuilder().setChargeMode(selectedMode).buildPartial();

            // verify that the built settings are initialized
            boolean initialized = true;
            byte memoized = settings.memoizedIsInitialized;
            // A memoized flag of -1 means the check has not run yet, and it is recorded as 1. A
            // flag of 1 passes, and any other value throws MissingFieldsException out of
            // doInBackground.
            if (memoized != -1) {
                if (memoized != 1) {
                    initialized = false;
                }
            } else {
                settings.memoizedIsInitialized = 1;
            }
            if (!initialized) {
                throw new MissingFieldsException();
            }

        	AccessoryMessage message = AccessoryMessage.newBuilder().setChargeModeSettings(settings).buildPartial();
        	
            // The send outcome arrives later at SendResultCallback, not in onPostExecute.
            controller.accessoryManager.sendWithCallback(message, new SendResultCallback(this));
        }

        return null;
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
    }

   
}
