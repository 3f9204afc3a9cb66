/*
 * Reacts to package broadcasts about other apps so that the extension registry and its on-screen
 * controls stay in step with what is installed. On devices with telephony, a full removal or a
 * data clear of a package removes that package from the screen manager, and a removal also resets
 * the stored selected extension when it was the removed package. The registry is then refreshed
 * for every action that got past the early checks. For a replaced package, the screens that show
 * it are then rebound to its new control, or removed when its target changed or it no longer has a
 * control. The application object must implement ExtensionAppContext, because both the registry
 * and the settings are reached through it.
 */
package com.velnenor.hostapp.bsp60.extension.installation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.Control;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;
import com.velnenor.logging.Logger;

import java.util.List;

public class ExtensionPackagingReceiver extends BroadcastReceiver {

    private static final Class logClass = ExtensionPackagingReceiver.class;

    private static void removePackageExtension(ExtensionController extensionController,
            String extPackageName) {
        extensionController.getConnector().removePackage(extPackageName);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PackageManager pm = context.getPackageManager();
        // Devices without the telephony feature ignore every package broadcast, so nothing below
        // runs on them.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            return;
        }

        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        Uri data = intent.getData();
        if (data == null) {
            return;
        }

        // For a package URI the scheme-specific part is the package name, e.g.
        // "package:com.example.ext" gives "com.example.ext".
        String extPackageName = data.getEncodedSchemeSpecificPart();

        String thisPackageName = context.getPackageName();
        // The comparison ignores case, so the host's own package is skipped however its letters
        // are cased.
        if (thisPackageName.equalsIgnoreCase(extPackageName)) {
            return; //do not touch host_app's own package
        }

        // A ClassCastException is thrown here if the application object does not implement
        // ExtensionAppContext.
        ExtensionAppContext applicationContext = (ExtensionAppContext) context
                .getApplicationContext();
        ExtensionController extensionController = applicationContext.getExtensionRegistry();
        SettingsStore settings = applicationContext.getSettings();

        if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
            // When a package is updated, Android sends a removal with EXTRA_REPLACING set to true
            // before the replace broadcast; that removal is skipped, so the package's screens are
            // kept and can be rebound in the replace branch below.
            boolean replaceIntent = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if (!replaceIntent) {
                String selectedExtension = settings.getStringOrDefault(
                        "preference_selected_extension_package_name", null);
                // A selected extension that has just been uninstalled is reset: one specific
                // package is cleared to null, and any other is set to the "not_selected_item"
                // marker.
                if (extPackageName != null && selectedExtension != null
                        && extPackageName.equals(selectedExtension)) {
                    if (selectedExtension
                            .equals("jp.co.sony.agent.voicecontrol2")) {
                        settings.putString(
                                "preference_selected_extension_package_name", null);
                    } else {
                        settings.putString(
                                "preference_selected_extension_package_name",
                                "not_selected_item");
                    }
                }

                removePackageExtension(extensionController, extPackageName);
            }
        } else if (Intent.ACTION_PACKAGE_DATA_CLEARED.equals(action)) {
            removePackageExtension(extensionController, extPackageName);
        }

        // The refresh runs for every action that passed the checks above, so the control list read
        // in the replace branch reflects the packages now installed.
        extensionController.refresh();

        //then let's check if there is difference between the updated ones and connected ones
        //and after that reset id's to its controls
        if (Intent.ACTION_PACKAGE_REPLACED.equals(action)
                && !TextUtils.isEmpty(extPackageName)) {
            Control updatedControl = null;
            // There is no break, so the last control of the package wins.
            for (Control control : (List<Control>) extensionController.getControls()) {
                if (control.extension.packageName.equals(extPackageName)) {
                    updatedControl = control;
                }
            }

            ScreenManager sm = extensionController.getConnector();
            if (updatedControl != null) {
                for (AppScreen s : (List<AppScreen>) sm.screens) {
                    Control previous = s.control;
                    if (!previous.extension.packageName.equals(extPackageName)) {
                        continue;
                    }

                    // When the target of a screen's old control differs from the target of the new
                    // control, the whole package is removed from the screen manager and the method
                    // returns, so any later screens are not visited.
                    if (!previous.getTarget().equals(updatedControl.getTarget())) {
                        //app id from extension has changed remove from screen manager
                        sm.removePackage(extPackageName);
                        return;
                    }

                    Logger.logError(AppScreen.logClass,
                            "updateControl " + updatedControl.getName());
                    // The screen is given the new control, its preview trigger is posted to its
                    // observers, and its start events are sent again.
                    s.control = updatedControl;
                    s.observers.post(s.previewTrigger);
                    s.sendStartEvents();
                }
            } else {
                // The package has no control after the update, so its screens are removed.
                sm.removePackage(extPackageName);
            }
        }
    }
}
