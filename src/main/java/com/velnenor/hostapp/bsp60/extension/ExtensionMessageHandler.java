/*
 * Executes requests that extension screens send as Android Messages, keyed by message.what. A
 * request from a screen other than connector.activeScreen is refused with error code 2, except for
 * 16 and 18, which update the start and preview images. The remaining requests either build a
 * single-field AccessoryMessage and hand it to the accessory, update the screen's images, start a
 * phone call or set a quick alarm. Replies go back to the same AppScreen through dispatchMessage,
 * as what 12 for errors and 14 for alarm results. The public connector field must be assigned
 * before the first handleMessage call, because it is read without a null check.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.UpdateController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.charging.EmptyMotionMessage;
import com.velnenor.hostapp.bsp60.charging.EmptyMotionMessageBuilder;
import com.velnenor.hostapp.bsp60.charging.Flags;
import com.velnenor.hostapp.bsp60.charging.LimitSettings;
import com.velnenor.hostapp.bsp60.charging.MotionConfig;
import com.velnenor.hostapp.bsp60.charging.AccessoryMessage;
import com.velnenor.hostapp.bsp60.charging.MotionType;
import com.velnenor.hostapp.bsp60.charging.AppSettings;
import com.velnenor.hostapp.bsp60.charging.Offset;
import com.velnenor.hostapp.bsp60.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ExtensionMessageHandler implements ExtensionEventListener {

    private static final Class TAG = ExtensionMessageHandler.class;

    private final Context context;

    private final UpdateController accessoryState;
    private final Accessory accessoryManager;
    private final WakeUpController wakeupSettings;

    /**
     * Read on every message to find the active screen; it is set from outside after construction.
     */
    public ScreenManager connector;

    public ExtensionMessageHandler(final Context context, final Accessory accessoryManager,
            final UpdateController accessoryState, final WakeUpController wakeupSettings) {

        this.context = context;
        this.accessoryManager = accessoryManager;
        this.accessoryState = accessoryState;
        this.wakeupSettings = wakeupSettings;
    }

    /**
     * Accepts raw bytes, a URI or both, and passes them with the context to BitmapUtils; callers
     * treat a null result as a failed decode.
     */
    private Bitmap decodeBitmap(final byte[] bytes, final String uri) {
        return BitmapUtils.decodeBitmap(this.context, bytes, uri);
    }

    /**
     * Validates in a fixed order and replies with one error at the first failure. A missing
     * CALL_PHONE among the extension's permissions gives code 1, absent or malformed data gives
     * code 4, an emergency number gives code 3, and a failure to look up or start the call handler
     * gives code 5.
     */
    private void handleCallMessage(final Message message, final AppScreen appScreen) {
        boolean permissionCallPhone = false;
        for (final String permission : (List<String>) appScreen.control.extension.extensionPermissions) {
            if (permission.equals(Manifest.permission.CALL_PHONE)) {
                permissionCallPhone = true;
                break;
            }
        }
        if (!permissionCallPhone) {
            Logger.logError(TAG, "Skipped call message, missing permission.");
            sendMissingPermission(appScreen, Manifest.permission.CALL_PHONE);
            return;
        }

        final Bundle response = (Bundle) message.obj;
        if (response == null) {
            Logger.logError(TAG, "Skipped call message, missing data.");
            sendError(appScreen, 4, null);
            return;
        }

        String parameter = response.getString("make_call_uri");
        if (parameter == null || !parameter.startsWith("tel:")) {
            sendError(appScreen, 4, null);
            return;
        }

        // Every occurrence of tel:, spaces and hyphens is removed before the checks: tel:+46
        // 70-123 becomes +4670123, eight characters, each dialable, so it passes. The unstripped
        // parameter is what gets parsed into the call URI.
        String formatPhoneNumber = parameter.replace("tel:", "").replace(" ", "").replace("-", "");
        // A number that is empty after stripping, as with tel: alone, or longer than 32 characters
        // is rejected with code 4.
        if (formatPhoneNumber.length() == 0 || formatPhoneNumber.length() > 32) {
            sendError(appScreen, 4, null);
            return;
        }
        char[] digits = formatPhoneNumber.toCharArray();

        for (char ch : digits) {
            // isReallyDialable accepts digits, plus, star and pound, so any letter, as in tel:12A,
            // fails the whole request with code 4.
            if (!PhoneNumberUtils.isReallyDialable(ch)) {
                sendError(appScreen, 4, null);
                return;
            }
        }

        // A number recognised as an emergency number is never dialled from here; the extension
        // gets code 3 instead.
        if (PhoneNumberUtils.isEmergencyNumber(parameter)) {
            sendError(appScreen, 3, null);
            return;
        }

        try {
            Uri uri = Uri.parse(parameter);
            Intent intent = new Intent("android.intent.action.CALL", uri);
            // This flag lets startActivity work when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PackageManager packageManager = this.context.getPackageManager();
            boolean defaultSet = false;

            // The first handler package with a preferred activity wins and ends the search.
            // Otherwise the first handler that is a system application is kept,
            // and later ones don't replace it. If neither applies, no class is set on the intent.
            for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
                if (resolveInfo.activityInfo != null) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    List<IntentFilter> preferences = new ArrayList();
                    List<ComponentName> activities = new ArrayList();
                    // Fills the two lists with that package's preferred activities; only the first
                    // component found is used.
                    packageManager.getPreferredActivities(preferences,
                            activities, packageName);

                    if (activities.size() > 0) {
                        intent.setClassName(packageName, activities.get(0).getClassName());
                        break;
                    }

                    // This lookup can throw NameNotFoundException, which aborts the whole call
                    // with code 5 even if an earlier handler was already chosen.
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                    if (!defaultSet && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        intent.setClassName(packageName, resolveInfo.activityInfo.name);
                        defaultSet = true;
                    }
                }
            }

            // With no class set, the system resolves the CALL intent itself; a missing handler or
            // a refused call permission surfaces as ActivityNotFoundException or SecurityException
            // and is answered with code 5.
            this.context.startActivity(intent);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logError(TAG, "ACTION_CALL receiving App does not exist");
            sendError(appScreen, 5, null);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.logError(TAG, "Failed to send ACTION_CALL");
            sendError(appScreen, 5, null);
        }
    }

    /**
     * Replies with what 12 and a bundle holding error_code. error_debug_message is added only when
     * the text is non-empty, so null and empty strings both omit the key. The Message has no
     * target and is delivered straight through appScreen.dispatchMessage.
     */
    private static void sendError(final AppScreen appScreen, final int errorCode,
            final String errorDebugMessage) {
        Bundle bundle = new Bundle();
        bundle.putInt("error_code", errorCode);
        if (!TextUtils.isEmpty(errorDebugMessage)) {
            bundle.putString("error_debug_message", errorDebugMessage);
        }
        appScreen.dispatchMessage(Message.obtain(null, 12, bundle));
    }

    /**
     * Uses code 1 and names the permission in the debug text.
     */
    private static void sendMissingPermission(final AppScreen appScreen, final String permission) {
        String result = "Missing permission: " + permission;
        sendError(appScreen, 1, result);
    }

    /**
     * True only when the extension's permission list contains the alarm permission string exactly.
     */
    private static boolean hasAlarmPermission(final AppScreen appScreen) {
        boolean result = false;
        for (final String permission : (List<String>) appScreen.control.extension.extensionPermissions) {
            if (permission.equals("com.velnenor.smartwear.bsp60.PERMISSION_SET_ALARM")) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Does nothing; readiness is ignored by this handler.
     */
    @Override
    public final void onReady() {
    }

    @Override
    public final void handleMessage(final AppScreen appScreen, final Message message) {

        // Check if this is an "background" message which should always work
        if (this.connector.activeScreen != appScreen) {
            // For an inactive screen, only 16 and 18 break out of this switch; every other what,
            // unknown ones included, gets code 2 and returns before any handling.
            switch (message.what) {
                case 16:
                case 18:
                    // allow to run
                    break;
                default:
                    sendError(appScreen, 2, null);
                    return;
            }
        }

        switch (message.what) {
            // Sends the screen's packed app id as the audio field of an AccessoryMessage.
            case 1: {
                final Offset offset = Offset.newBuilder()
                        .setOffset(appScreen.appId.toPackedInt())
                        .build();

                final AccessoryMessage data = AccessoryMessage.newBuilder()
                        .setAudio(offset)
                        .build();

                accessoryManager.send(data);
                break;
            }
            case 5: {
                final Bundle response = (Bundle) message.obj;
                if (response == null) {
                    Logger.logError(TAG, "Skipped auto stop mode message, missing data.");
                    break;
                }

                // A missing key reads as 0, so only an explicit value of 1 enables auto stop; 2 or
                // any other value disables it.
                int mode = response.getInt("auto_stop_mode");
                final AppSettings notification = AppSettings.newBuilder()
                        .setAutoStop(mode == 1)
                        .setPage(appScreen.appId.toPackedInt())
                        .build();

                final AccessoryMessage data = AccessoryMessage.newBuilder().setNotification(notification).build();
                accessoryManager.send(data);
                break;
            }
            case 6: {
                final Bundle parameters = (Bundle) message.obj;
                if (parameters == null) {
                    Logger.logError(TAG, "Skipped image message, missing data.");
                    break;
                }

                final byte[] byteArray = parameters.getByteArray("display_data_raw");
                final String uri = parameters.getString("display_data_uri");
                // The image may arrive as raw bytes or as a URI; a failed decode drops the message
                // silently, with no error reply.
                Bitmap bitmap = decodeBitmap(byteArray, uri);
                if (bitmap == null) {
                    break;
                }

                final BitmapDrawable resource = new BitmapDrawable(
                        context.getResources(), bitmap);
                // Observers are posted the icon trigger only when the new drawable differs from
                // the cached one, so resending the same image does not notify them again.
                if (AppScreen.isSameImage(resource, appScreen.cachedIcon)) {
                    // image unchanged, nothing to update
                } else {
                    appScreen.cachedIcon = resource;
                    appScreen.observers.post(appScreen.iconTrigger);
                }
                break;
            }
            case 8: {
                // Answers with the accessory's own info message, dispatched to the requesting
                // screen.
                appScreen.dispatchMessage(accessoryManager.getAccessoryInfoMessage());
                break;
            }
            case 16: {
                final Bundle parameters = (Bundle) message.obj;
                // Unlike the icon message, only raw bytes are accepted here, and a decode failure
                // still calls setStartImage, with null.
                if (parameters == null || !parameters.containsKey("start_image_data_raw")) {
                    Logger.logError(TAG, "Skipped start image message, missing data.");
                    break;
                }
                final byte[] byteArray = parameters.getByteArray("start_image_data_raw");
                BitmapDrawable image = null;
                Bitmap bitmap = decodeBitmap(byteArray, null);
                if (bitmap != null) {
                    image = new BitmapDrawable(context.getResources(), bitmap);
                }
                appScreen.setStartImage(image);
                break;
            }
            case 13: {
                final Bundle extras = (Bundle) message.obj;
                if (extras == null) {
                    Logger.logError(TAG, "Skipped alarm message, missing data extras.");
                    break;
                }

                // Permission is checked after the extras, so a message without data is only logged
                // and gets no reply, while a missing permission is answered with code 1.
                if (!hasAlarmPermission(appScreen)) {
                    Logger.logError(TAG, "Skipped alarm message, extensions does not have " +
                            "Smart Alarm permission.");
                    sendMissingPermission(appScreen,
                            "com.velnenor.smartwear.bsp60.PERMISSION_SET_ALARM");
                    break;
                }

                // A missing key and an explicit 0 are both treated as having no alarm time.
                long alarmLatest = extras.getLong("alarm_time_latest", 0);
                if (alarmLatest == 0) {
                    Logger.logError(TAG, "Skipped alarm message, missing alarm latest.");
                    break;
                }
                // A new controller is created for each alarm request from the context, the wake-up
                // settings and the accessory.
                WakeUpAlarmController helper = new WakeUpAlarmController(context,
                        wakeupSettings, accessoryManager);
                // The result goes back to the extension as message 14; accessoryState.notifyAlarmsChanged() runs
                // whatever the result.
                final int result = helper.addQuickAlarm(alarmLatest);
                accessoryState.notifyAlarmsChanged();
                Bundle bundle = new Bundle();
                bundle.putInt("set_alarm_result", result);
                appScreen.dispatchMessage(Message.obtain(null, 14, bundle));
                break;
            }
            case 18: {
                final Bundle parameters = (Bundle) message.obj;
                if (parameters == null || !parameters.containsKey("preview_image_data_raw")) {
                    Logger.logError(TAG, "Skipped preview image message, missing data.");
                    break;
                }

                final byte[] byteArray = parameters.getByteArray("preview_image_data_raw");
                // Handled the same way as what 16, but for the preview image; a decode failure
                // passes null to setPreviewImage.
                BitmapDrawable image = null;
                final Bitmap bitmap = decodeBitmap(byteArray, null);
                if (bitmap != null) {
                    image = new BitmapDrawable(context.getResources(), bitmap);
                }
                appScreen.setPreviewImage(image);
                break;
            }
            case 19: {
                handleCallMessage(message, appScreen);
                break;
            }
            case 24: {
                final Bundle extras = (Bundle) message.obj;

                // Missing keys read as 0 or false, so a bundle without motion_type maps to
                // MOTION_TYPE_INITIALIZING.
                final int ledColor1 = extras.getInt("led_color_1");
                final int ledColor2 = extras.getInt("led_color_2");
                final boolean isRepeating = extras.getBoolean("motion_repeat");
                final MotionType motionType;
                // The integers 0 to 10 map in order onto the MotionType values; for example, 4
                // selects MOTION_TYPE_TALKING. Any other value returns from handleMessage at once,
                // logged but with no reply to the extension.
                switch (extras.getInt("motion_type")) {
                    case 0:
                        motionType = MotionType.MOTION_TYPE_INITIALIZING;
                        break;
                    case 1:
                        motionType = MotionType.MOTION_TYPE_START;
                        break;
                    case 2:
                        motionType = MotionType.MOTION_TYPE_LISTENING;
                        break;
                    case 3:
                        motionType = MotionType.MOTION_TYPE_THINKING;
                        break;
                    case 4:
                        motionType = MotionType.MOTION_TYPE_TALKING;
                        break;
                    case 5:
                        motionType = MotionType.MOTION_TYPE_NOT_RECOGNIZED;
                        break;
                    case 6:
                        motionType = MotionType.MOTION_TYPE_ERROR;
                        break;
                    case 7:
                        motionType = MotionType.MOTION_TYPE_WAITING;
                        break;
                    case 8:
                        motionType = MotionType.MOTION_TYPE_DONE;
                        break;
                    case 9:
                        motionType = MotionType.MOTION_TYPE_TALKING_QUESTION;
                        break;
                    case 10:
                        motionType = MotionType.MOTION_TYPE_CUE;
                        break;
                    default:
                        Logger.logError(TAG,
                                "Skipped handling motion start request from extension.");
                        return;
                }

                // After building, a memo value of -1 is set to 1, while any value other than -1 or
                // 1, such as 0, throws MissingFieldsException before anything is sent.
                final MotionConfig config = MotionConfig.newBuilder()
                        .setMotionType(motionType)
                        .setLedColor1(ledColor1)
                        .setLedColor2(ledColor2)
                        .setRepeat(isRepeating)
                        .buildPartial();
                // -1: not yet checked, 1: initialized
                if (config.memoizedIsInitialized == -1) {
                    config.memoizedIsInitialized = 1;
                } else if (config.memoizedIsInitialized != 1) {
                    throw new com.dorrotra.runtime.MissingFieldsException();
                }

                final AccessoryMessage data = AccessoryMessage.newBuilder().setMotionConfig(config).build();
                accessoryManager.send(data);
                break;
            }
            case 25: {
                // An empty motion message is sent after the same initialization check as the
                // motion config.
                final EmptyMotionMessage emptyMessage =
                        EmptyMotionMessageBuilder.createEmptyMessage();
                // -1: not yet checked, 1: initialized
                if (emptyMessage.memoizedIsInitialized == -1) {
                    emptyMessage.memoizedIsInitialized = 1;
                } else if (emptyMessage.memoizedIsInitialized != 1) {
                    throw new com.dorrotra.runtime.MissingFieldsException();
                }
                final AccessoryMessage data = AccessoryMessage.newBuilder().setEmptyMotion(emptyMessage).build();
                accessoryManager.send(data);
                break;
            }
            case 27: {
                // Only enabled_led is read, and it goes into LimitSettings unchanged.
                final int enabledLed = ((Bundle) message.obj).getInt("enabled_led");
                final LimitSettings settings = LimitSettings.newBuilder()
                        .setEnabledLed(enabledLed)
                        .buildPartial();
                // -1: not yet checked, 1: initialized
                if (settings.memoizedIsInitialized == -1) {
                    settings.memoizedIsInitialized = 1;
                } else if (settings.memoizedIsInitialized != 1) {
                    throw new com.dorrotra.runtime.MissingFieldsException();
                }

                final AccessoryMessage data = AccessoryMessage.newBuilder().setLimitSettings(settings).build();
                accessoryManager.send(data);
                break;
            }
            case 28:
                final Bundle extras = (Bundle) message.obj;
                // Both flags default to false when their keys are missing.
                final boolean isIncrement = extras.getBoolean("volume_up");
                final boolean isDisplayIndicator = extras.getBoolean("show_indicator");
                final Flags flags = Flags.newBuilder()
                        .setVolumeUp(isIncrement)
                        .setShowIndicator(isDisplayIndicator)
                        .buildPartial();
                // -1: not yet checked, 1: initialized
                if (flags.memoizedIsInitialized == -1) {
                    flags.memoizedIsInitialized = 1;
                } else if (flags.memoizedIsInitialized != 1) {
                    throw new com.dorrotra.runtime.MissingFieldsException();
                }

                final AccessoryMessage data = AccessoryMessage.newBuilder().setFlags(flags).build();
                accessoryManager.send(data);
                break;
            // Unknown requests from the active screen are ignored without a reply.
            default:
                break;
        }
    }
}
