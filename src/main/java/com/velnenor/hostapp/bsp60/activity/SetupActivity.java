/*
 * Runs a multi-step setup screen that pairs a Bluetooth accessory, brings its firmware up to date,
 * then offers to install and configure a voice-control package before handing over to
 * MainActivity. The int setupStep is the shared state: advanceSetupStep moves it forward, redraws
 * the card for the new step, and then either stops to wait or loops on when the step's condition
 * is already met. Accessory and device callbacks, a local firmware-update broadcast receiver, a
 * package-change receiver and a content observer all feed back into that same method. onCreate
 * registers these sources and onDestroy unregisters them. onStop posts a reminder notification
 * while setup is unfinished, and the step is saved to preferences when setup finishes or reaches
 * its last step.
 */
package com.velnenor.hostapp.bsp60.activity;

import android.animation.LayoutTransition;
import android.app.DialogFragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.BluetoothDeviceListener;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ManualPairingDialog;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.NfcPairingDialog;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.Control;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.firmware.AccessoryNotReadyException;
import com.velnenor.hostapp.bsp60.firmware.BatteryLowException;
import com.velnenor.hostapp.bsp60.firmware.FirmwareProvider;
import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateService;
import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateState;
import com.velnenor.hostapp.bsp60.firmware.FirmwareUpdateController;
import com.velnenor.hostapp.bsp60.firmware.FotaActivity;
import com.velnenor.hostapp.bsp60.firmware.update.ChargeAccessoryDialog;
import com.velnenor.hostapp.bsp60.firmware.update.FirmwareUpdateProgressDialog;
import com.velnenor.hostapp.bsp60.firmware.update.NotConnectedDialog;
import com.velnenor.hostapp.bsp60.firmware.update.UpToDateDialog;
import com.velnenor.hostapp.bsp60.firmware.update.UpdateFailedDialog;
import com.velnenor.hostapp.bsp60.utils.IntentFilters;

import java.util.List;
import java.util.Timer;

/**
 * Acts as its own click handler for every setup link and button. It also receives the accessory's
 * bonding and connection callbacks, which decide when the pairing steps may move on.
 */
public class SetupActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener,
        BluetoothDeviceListener, ConnectionStateListener {

    /**
     * Broadcast action of the delete intent attached to the reminder notification built in onStop,
     * so it is sent when the user dismisses that notification.
     */
    private static final String ACTION_SETUP_NOTIFICATION_CLEAR =
            "com.velnenor.hostapp.bsp60.activity.intent.action.NOTIFICATION_CLEAR";

    /**
     * Used both as the tag for logged errors and as the target class of the notification's content
     * intent.
     */
    private static final Class activityClass = SetupActivity.class;

    /**
     * The number of steps in the set-up process.
     */
    private static final int TOTAL_STEP = 7;

    /** Pairing step. */
    static final int PAIRING_STEP = 2;

    /** Pairing progress step. */
    static final int PAIRING_PROGRESS_STEP = 3;

    /** Pairing completed step. */
    static final int PAIRING_COMPLETED_STEP = 4;

    /** Voice control installing step. */
    static final int VC_INSTALLING_STEP = 5;

    /** Voice control settings step. */
    static final int VC_SETTINGS_STEP = 6;

    /**
     * Setup notification id.
     */
    private static final int SETUP_NOTIFICATION_ID = 96210200;

    /**
     * Request code of the setup notification's delete intent.
     */
    private static final int SETUP_DELETEINTENT_REQUESTCODE = 96210300;

    /**
     * Queried by isVoiceControlEnabled and watched by voiceControlStatusObserver. The observer is
     * registered with descendants in onCreate.
     */
    public final Uri voiceControlStatusUri =
            Uri.parse("content://jp.co.sony.agent.voicecontrol2.statuscontentprovider/status");

    /**
     * Receives firmware update state broadcasts.
     */
    private BroadcastReceiver fotaStateReceiver = new FotaStateReceiver(this);

    /**
     * Registered in onCreate for package added and fully removed broadcasts, filtered to the
     * "package" data scheme.
     */
    private BroadcastReceiver packageChangeReceiver = new VoiceControlInstallReceiver(this);

    /**
     * The Handler is made during field initialisation, so it binds to the looper of the thread
     * constructing the activity.
     */
    private ContentObserver voiceControlStatusObserver =
            new VoiceControlStatusObserver(this, new Handler());

    /**
     * Starts at 1, the welcome screen with the setup button, and normally rises to TOTAL_STEP
     * through advanceSetupStep. Package-private so that the static helpers and receiver classes in
     * this package can read and change it.
     */
    int setupStep = 1;

    /** Bluetooth pairing card. */
    LinearLayout btPairingCard = null;

    /**
     * Card for the firmware step. Its normal and failed bodies are swapped by updateFirmwareViews.
     */
    LinearLayout firmwareUpdateCard = null;

    /**
     * Set in onCreate to either the install card or the "not supported" card, depending on whether
     * the device has telephony.
     */
    LinearLayout installVcCard = null;

    /**
     * Shown only on telephony devices. Otherwise onCreate hides it for good.
     */
    LinearLayout setupVcCard = null;

    /**
     * Starts the flow from step 1 and, relabelled "done" at TOTAL_STEP, finishes it in onClick.
     */
    private Button setupButton = null;

    /**
     * Switched between determinate upload progress and indeterminate verification by
     * onFirmwareUpdateIntent.
     */
    ProgressBar firmwareProgressBar = null;

    /**
     * Last dialog opened by showDialog, kept so that it can be dismissed when a different one is
     * opened.
     */
    private DialogFragment currentDialog = null;

    private NotificationManager notificationManager = null;

    /**
     * Set only when onCreate resumes from a saved voice-control step. While true, the pairing and
     * firmware steps do not wait.
     */
    private boolean pairingSkipped = false;

    /**
     * Read once in onCreate. When false, the two voice-control steps are passed through without
     * stopping.
     */
    private boolean hasTelephony = false;

    /**
     * The fields from here on are filled from the application object in onCreate and must not be
     * used before it runs.
     */
    private DeviceRegistry bluetoothManager = null;

    private Accessory accessoryHandler = null;

    private ExtensionController extensionRegistry = null;

    private SettingsStore preferences = null;

    private FirmwareProvider firmwareInfoProvider = null;

    private ControlFactory controlFactory = null;

    /** Runs the pairing timeouts; made once and cancelled in onDestroy. */
    private Timer pairingTimer = null;

    /**
     * Updates the firmware update card from a firmware update broadcast.
     */
    static void onFirmwareUpdateIntent(SetupActivity activity, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            // A firmware broadcast means the accessory is already talking, so a screen still at
            // pairing is pushed forward. For example, from step 2 the first call stops at 3 if
            // nothing allows skipping, and the second call reaches 4. Each call may run further on
            // its own, and the loop ends as soon as the step is 4 or more.
            if (activity.setupStep == PAIRING_STEP || activity.setupStep == PAIRING_PROGRESS_STEP) {
                do {
                    activity.advanceSetupStep();
                } while (activity.setupStep < PAIRING_COMPLETED_STEP);
            }
            // Only the firmware card reacts. If the loop above ran past step 4, the broadcast has
            // no visible effect.
            if (activity.setupStep == PAIRING_COMPLETED_STEP) {
                String action = intent.getAction();
                // These four actions all switch the card to its failed body. updateFirmwareViews
                // chooses the battery or the connection wording.
                if ("action_battery_low".equals(action)
                        || "action_battery_unknown".equals(action)
                        || "action_not_connected".equals(action)
                        || "action_upload_failed".equals(action)) {
                    activity.updateFirmwareViews(false, action);
                } else if ("action_update_progress".equals(action)) {
                    // A progress report after a failure means a retry is running, so the normal
                    // body is restored first.
                    if (activity.findViewById(R.id.ll_firmware_update_failed_body).getVisibility()
                            == View.VISIBLE) {
                        activity.updateFirmwareViews(true, null);
                    }
                    FirmwareUpdateState state =
                            (FirmwareUpdateState) intent.getSerializableExtra("extra_fota_state");
                    // A missing extra counts as 0, which still passes the range check below.
                    int progress = intent.getIntExtra("extra_fota_progress", 0);
                    // Values outside 0..100 drop the whole report, including any change of state.
                    if (progress >= 0 && progress <= 100) {
                        if (state == FirmwareUpdateState.FIRMWARE_UPLOAD_IN_PROGRESS) {
                            activity.firmwareProgressBar.setIndeterminate(false);
                            activity.firmwareProgressBar.setProgress(progress);
                        } else if (state
                                == FirmwareUpdateState.FIRMWARE_UPLOADED_WAITING_FOR_VERIFICATION) {
                            // Verification has no measurable progress, so the bar spins and the
                            // text switches to the verify message.
                            activity.firmwareProgressBar.setIndeterminate(true);
                            ((TextView)activity.findViewById(R.id.firmware_update_updating_text))
                                    .setText(R.string.firmware_update_notification_verify);
                        }
                    }
                } else if ("action_update_complete".equals(action)) {
                    // Completion moves on to the voice-control steps, which may themselves be
                    // passed through at once.
                    activity.advanceSetupStep();
                }
            }
        }
    }

    /**
     * A true isCompleted restores the normal body. Otherwise a non-null action selects the failed
     * body and its text, and a false isCompleted with a null action changes nothing.
     */
    private void updateFirmwareViews(final boolean isCompleted, final String actionStr) {
        if (isCompleted) {
            findViewById(R.id.ll_firmware_update_failed_body).setVisibility(View.GONE);
            findViewById(R.id.ll_firmware_update_body).setVisibility(View.VISIBLE);
        } else if (actionStr == null) {
            return;
        } else {
            TextView firmware_update_failed_description =
                    (TextView)findViewById(R.id.firmware_update_failed_description);
            // Both battery actions share one message, formatted with the accessory's product id.
            if ("action_battery_low".equals(actionStr)
                    || "action_battery_unknown".equals(actionStr)) {
                firmware_update_failed_description.setText(getString(
                        R.string.firmware_update_charge_accessory_text,
                        accessoryHandler.getProductId()));
            } else if ("action_not_connected".equals(actionStr)
                    || "action_upload_failed".equals(actionStr)) {
                firmware_update_failed_description.setText(getString(
                        R.string.firmware_update_unsuccessful,
                        accessoryHandler.getProductId()));
            }
            // The failed body is shown even for an action matched by neither branch. In that case
            // the description keeps its earlier text.
            findViewById(R.id.ll_firmware_update_body).setVisibility(View.GONE);
            findViewById(R.id.ll_firmware_update_failed_body).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-ViewGroup views are left alone. Each card gets its own LayoutTransition, so the
     * visibility changes made in advanceSetupStep animate, and SetupTransitionListener receives
     * the transition events.
     */
    private void enableLayoutTransitions(final View viewWithLayoutTransitions) {
        if (viewWithLayoutTransitions instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewWithLayoutTransitions;
            LayoutTransition mLt = new LayoutTransition();
            mLt.addTransitionListener(new SetupTransitionListener(this));
            parent.setLayoutTransition(mLt);
        }
    }

    private void showDialog(final String tag) {
        // If a dialog with this tag is already attached, nothing happens, which stops repeated
        // taps from stacking copies.
        if (null == getFragmentManager().findFragmentByTag(tag)) {
            // Only the seven dialog tags listed below are mapped to a dialog.
            DialogFragment newDialog = null;
            if (ChargeAccessoryDialog.TAG.equals(tag)) {
                newDialog = ChargeAccessoryDialog.newInstance();
            } else if (NotConnectedDialog.TAG.equals(tag)) {
                newDialog = NotConnectedDialog.newInstance();
            } else if (UpdateFailedDialog.TAG.equals(tag)) {
                newDialog = UpdateFailedDialog.newInstance();
            } else if (UpToDateDialog.TAG.equals(tag)) {
                newDialog = UpToDateDialog.newInstance();
            } else if (FirmwareUpdateProgressDialog.TAG.equals(tag)) {
                newDialog = FirmwareUpdateProgressDialog.newInstance();
            } else if (ManualPairingDialog.TAG.equals(tag)) {
                newDialog = ManualPairingDialog.newInstance();
            } else if (NfcPairingDialog.TAG.equals(tag)) {
                newDialog = NfcPairingDialog.newInstance();
            }

            // Keeps a single dialog on screen by closing the one opened before.
            if (currentDialog != null && currentDialog != newDialog) {
                currentDialog.dismiss();
            }

            currentDialog = newDialog;
            newDialog.show(getFragmentManager(), tag);
        }
    }

    /**
     * Changes the view for the current setup step.
     */
    final void advanceSetupStep() {
        // Each pass advances one step. The first switch draws that step and the second either
        // returns, leaving the screen waiting, or continues to the next step. A single call can
        // therefore go from step 1 straight to TOTAL_STEP when every condition is already met.
        while (true) {
            setupStep++;

            LinearLayout.LayoutParams basicLayoutParam;
            switch (setupStep) {
                case PAIRING_STEP:
                    setupButton.setVisibility(View.GONE);
                    findViewById(R.id.setup_main_image).setVisibility(View.GONE);
                    TextView mDescription = (TextView)findViewById(R.id.setup_description);
                    mDescription.setText(R.string.host_strings_setup_guide_detail_txt);
                    TextView nfcPairingText = (TextView)findViewById(R.id.bt_pairing_nfc_text);
                    // The NFC pairing link is offered only on devices that report NFC.
                    if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC)) {
                        nfcPairingText.setVisibility(View.VISIBLE);
                    } else {
                        nfcPairingText.setVisibility(View.GONE);
                    }
                    LinearLayout pairingFailedBody =
                            (LinearLayout)findViewById(R.id.ll_bt_pairing_failed_body);
                    // Clears any earlier pairing failure, for instance when goBackOneStep returns
                    // here after the timeout.
                    if (pairingFailedBody.getVisibility() == View.VISIBLE) {
                        pairingFailedBody.setVisibility(View.GONE);
                    }
                    findViewById(R.id.ll_bt_paring_body).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_bt_pairing_title_top_space)
                    .setVisibility(View.VISIBLE);
                    findViewById(R.id.setup_sound_area).setVisibility(View.GONE);
                    btPairingCard.setBackgroundResource(R.drawable.shape_card);
                    break;
                case PAIRING_PROGRESS_STEP:
                    // Pins the card at its current pixel height while the body is swapped for the
                    // progress body, so the card does not resize between the two.
                    basicLayoutParam = (LinearLayout.LayoutParams)btPairingCard.getLayoutParams();
                    basicLayoutParam.height = btPairingCard.getHeight();
                    btPairingCard.setLayoutParams(basicLayoutParam);
                    findViewById(R.id.ll_bt_paring_body).setVisibility(View.GONE);
                    findViewById(R.id.ll_bt_pairing_progress_body).setVisibility(View.VISIBLE);
                    break;
                case PAIRING_COMPLETED_STEP:
                    // Releases the height pinned in the progress step, so the card can shrink to
                    // its collapsed, completed form.
                    basicLayoutParam = (LinearLayout.LayoutParams)btPairingCard.getLayoutParams();
                    basicLayoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    btPairingCard.setLayoutParams(basicLayoutParam);
                    ImageView btPairingCircle = (ImageView)findViewById(R.id.bt_pairing_check_image);
                    btPairingCircle.setImageResource(R.drawable.pairing_done_icon);
                    btPairingCircle.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_bt_pairing_progress_body).setVisibility(View.GONE);
                    findViewById(R.id.ll_bt_pairing_title_top_space)
                            .setVisibility(View.GONE);
                    // Removing the card background marks the pairing card as done. The firmware
                    // card receives the active card background instead.
                    btPairingCard.setBackgroundResource(0);
                    LinearLayout btPairingFailedBody =
                            (LinearLayout)findViewById(R.id.ll_bt_pairing_failed_body);
                    if (btPairingFailedBody.getVisibility() == View.VISIBLE) {
                        btPairingFailedBody.setVisibility(View.GONE);
                    }
                    findViewById(R.id.ll_firmware_update_body)
                            .setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_firmware_update_title_top_space)
                            .setVisibility(View.VISIBLE);
                    firmwareUpdateCard.setBackgroundResource(R.drawable.shape_card);
                    break;
                case VC_INSTALLING_STEP:
                    ImageView firmwareUpdateCircle =
                            (ImageView)findViewById(R.id.firmware_update_check_image);
                    firmwareUpdateCircle.setImageResource(R.drawable.pairing_done_icon);
                    firmwareUpdateCircle.setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_firmware_update_body).setVisibility(View.GONE);
                    findViewById(R.id.ll_firmware_update_title_top_space)
                            .setVisibility(View.GONE);
                    firmwareUpdateCard.setBackgroundResource(0);
                    // Without telephony, installVcCard is the "not supported" card, which is
                    // simply made visible.
                    if (hasTelephony) {
                        findViewById(R.id.ll_install_vc_body)
                                .setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_install_vc_title_top_space)
                        .setVisibility(View.VISIBLE);
                        installVcCard.setBackgroundResource(R.drawable.shape_card);
                    } else {
                        installVcCard.setVisibility(View.VISIBLE);
                    }
                    break;
                case VC_SETTINGS_STEP:
                    // Without telephony, nothing is drawn for this step, and the second switch
                    // passes it through.
                    if (hasTelephony) {
                        ImageView installVcCircle =
                                (ImageView)findViewById(R.id.install_vc_check_image);
                        installVcCircle.setImageResource(R.drawable.pairing_done_icon);
                        installVcCircle.setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_install_vc_body).setVisibility(View.GONE);
                        findViewById(R.id.ll_install_vc_title_top_space)
                                .setVisibility(View.GONE);
                        installVcCard.setBackgroundResource(0);
                        findViewById(R.id.ll_setup_vc_body).setVisibility(View.VISIBLE);
                        findViewById(R.id.ll_setup_vc_title_top_space)
                                .setVisibility(View.VISIBLE);
                        setupVcCard.setBackgroundResource(R.drawable.shape_card);
                    }
                    break;
                // The last step shows the completed text and turns the setup button into "done",
                // which onClick then routes to finishSetup.
                case TOTAL_STEP:
                    ImageView setupVcCircle = (ImageView)findViewById(R.id.setup_vc_check_image);
                    setupVcCircle.setImageResource(R.drawable.pairing_done_icon);
                    setupVcCircle.setVisibility(View.VISIBLE);
                    View setupDescription = findViewById(R.id.setup_description);
                    if (setupDescription != null) {
                        setupDescription.setVisibility(View.INVISIBLE);
                    }
                    View setupMessageArea = findViewById(R.id.setup_completed_text);
                    if (setupMessageArea != null) {
                        setupMessageArea.setVisibility(View.VISIBLE);
                    }
                    if (hasTelephony) {
                        findViewById(R.id.ll_setup_vc_body).setVisibility(View.GONE);
                        findViewById(R.id.ll_setup_vc_title_top_space)
                                .setVisibility(View.GONE);
                        setupVcCard.setBackgroundResource(0);
                    }
                    setupButton.setVisibility(View.VISIBLE);
                    setupButton.setText(R.string.btn_done);
                    break;
                default:
                    break;
            }

            // Each case below returns to wait for a click, callback or broadcast, or continues to
            // the next step.
            switch (setupStep) {
                case PAIRING_STEP:
                    // Resume BT enablement
                    if (!bluetoothManager.isBluetoothEnabled()) {
                        Intent pairDevice = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivity(pairDevice);
                    }

                    // Wait unless connected, pairing was skipped or FOTA has started
                    if (!accessoryHandler.isConnected() && !pairingSkipped && !isFotaStarted()) {
                        return;
                    }
                    // skip paring step if device is already connected
                    // and continue with the next step
                    continue;
                case PAIRING_PROGRESS_STEP:
                    // Without a connection, a skip or a started FOTA, the progress card stays up.
                    // onConnected and onBondingStarted resume the steps.
                    if (!accessoryHandler.isConnected() && !pairingSkipped && !isFotaStarted()) {
                        return;
                    }
                    // skip paring progress step and continue with the next step
                    continue;
                case PAIRING_COMPLETED_STEP:
                    // Check the FW version. If the accessory's version differs
                    // from the available one, an update is required.
                    String currVersion = firmwareInfoProvider.getFirmware().sha1;
                    // Hash reported by the accessory, compared with the firmware hash held by
                    // firmwareInfoProvider.
                    String otaVersion = accessoryHandler.getSha1();
                    // An update is needed when either hash is missing or the two differ, ignoring
                    // case. For example, "AB12" and "ab12" count as equal, while a null accessory
                    // hash always requires an update.
                    boolean requiredUpdate =
                            (null == currVersion || null == otaVersion || !currVersion
                                    .equalsIgnoreCase(otaVersion));

                    // Debug builds and resumed sessions with pairing skipped pass straight through
                    // the firmware step.
                    if (requiredUpdate && !pairingSkipped && !getResources().getBoolean(R.bool.isDebug)) {
                        // If the preconditions hold, no view changes here. Either way the method
                        // returns and waits at step 4 for firmware broadcasts or a retry tap.
                        try {
                            FirmwareUpdateController.checkPreconditions(accessoryHandler);
                        } catch (BatteryLowException e) {
                            updateFirmwareViews(false, "action_battery_low");
                        } catch (AccessoryNotReadyException e) {
                            updateFirmwareViews(false, "action_not_connected");
                        }
                        return;
                    }
                    // FW is up to date or setup step would be skipped
                    continue;
                case VC_INSTALLING_STEP:
                    // Passes through when the voice-control package is already present or the
                    // device has no telephony. Otherwise it waits for the install link or "not
                    // now".
                    if (isPackageInstalled("jp.co.sony.agent.voicecontrol2") || !hasTelephony) {
                        // VC is already installed/device is not supporting VC
                        // skip VC installing step and continue with the next
                        // step
                        continue;
                    } else {
                        return;
                    }
                case VC_SETTINGS_STEP:
                    // Passes through when the status provider reports the feature enabled or there
                    // is no telephony.
                    if (isVoiceControlEnabled() || !hasTelephony) {
                        // VC is already enabled/device is not supporting VC
                        // skip VC setting step and continue with the next step
                        continue;
                    } else {
                        return;
                    }
                case TOTAL_STEP:
                    // Removes any reminder notification and saves the final step, so onStop will
                    // not post another reminder.
                    notificationManager.cancel(SETUP_NOTIFICATION_ID);
                    saveSetupStep();
                    return;
                default:
                    // Values below 2 or above TOTAL_STEP stop without further action.
                    return;
            }
        }
    }

    /**
     * Steps back so that the previous step is shown again.
     */
    static void goBackOneStep(SetupActivity activity) {
        // Subtracts 2 because advanceSetupStep increments before drawing. From step 3 this gives
        // 1, which is then redrawn as the pairing step 2. The advance may still move on if that
        // step's conditions are already met.
        activity.setupStep -= 2;
        activity.advanceSetupStep();
    }

    private boolean isPackageInstalled(String packagename) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            // An uninstalled package throws NameNotFoundException, which is logged, and the result
            // stays false.
            installed =
                    pm.getApplicationInfo(packagename, PackageManager.GET_META_DATA) != null;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logErrorFormattedThrowable(activityClass, e, "");
        }
        return installed;
    }

    private void finishSetup() {
        // Saves whatever step was reached, for example 5 after "not now" on the install card. A
        // later onCreate then resumes with pairing skipped.
        saveSetupStep();
        setResult(RESULT_OK);
        Intent mainIntent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities above an existing MainActivity instead of stacking another
        // one, and this screen then finishes.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        finish();
    }

    private void saveSetupStep() {
        // The saved step is read back only in onCreate, where only the two voice-control values
        // change the start.
        preferences.putInt("preference_setup_step", setupStep);
    }

    /**
     * Scrolls the setup view to the card of the current step.
     */
    static void scrollToCurrentCard(SetupActivity activity) {
        View currentCard;
        // The pairing and firmware cards are scrolled to only in landscape. The voice-control
        // cards are scrolled to in both orientations.
        switch (activity.setupStep) {
            case PAIRING_STEP:
            case PAIRING_PROGRESS_STEP:
                if (activity.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    currentCard = activity.btPairingCard;
                } else {
                    currentCard = null;
                }
                break;
            case PAIRING_COMPLETED_STEP:
                if (activity.getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    currentCard = activity.firmwareUpdateCard;
                } else {
                    currentCard = null;
                }
                break;
            case VC_INSTALLING_STEP:
                currentCard = activity.installVcCard;
                break;
            case VC_SETTINGS_STEP:
                currentCard = activity.setupVcCard;
                break;
            default:
                currentCard = null;
                break;
        }
        if (currentCard != null) {
            View view = activity.findViewById(R.id.setup_scroll_view);
            if (view instanceof ScrollView) {
                ScrollView scrollView = (ScrollView) view;
                int top = currentCard.getTop();
                // A negative top is skipped. The scroll is posted to the scroll view's queue, so
                // it runs later on the UI thread.
                if (top >= 0) {
                    scrollView.post(new ScrollRunnable(activity, scrollView, top));
                }
            }
        }
    }

    private boolean isFotaStarted() {
        // Absent the preference, FOTA is treated as not started.
        return preferences.getBoolean("fota_started", false);
    }

    final boolean isVoiceControlEnabled() {
        boolean result = false;
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(voiceControlStatusUri, null, null, null, null);

            // A missing provider or an empty result both count as disabled.
            if (cursor == null) {
                return false;
            }

            if (!cursor.moveToFirst()) {
                return false;
            }

            int columnIndex = cursor.getColumnIndex("value");
            // The first row's "value" column must be exactly 1 to count as enabled, and the
            // finally block closes the cursor on every path.
            result = (1 == cursor.getInt(columnIndex));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private void openVoiceControlSettings() {
        // The intent starts out restricted to the voice-control package and is filled in per
        // matching control below.
        Intent config = new Intent("com.velnenor.smartwear.bsp60.CONFIGURE_CONTROL");
        config.setPackage("jp.co.sony.agent.voicecontrol2");
        List<Control> controls = extensionRegistry.getControls();
        // Every registered control is turned into a screen, but only those from the voice-control
        // package start an activity. Each such control starts one.
        for (Control control : controls) {
            AppScreen extensionItem = controlFactory.createScreen(control);
            String packageName = extensionItem.control.extension.packageName;
            if ("jp.co.sony.agent.voicecontrol2".equals(packageName)) {

                config.putExtra("control_instance_id",
                        String.valueOf(extensionItem.appId.toPackedInt()));
                config.putExtra("control_name",
                        extensionItem.control.getName());
                config.setPackage(extensionItem.control.extension.packageName);

                PackageManager pm = getPackageManager();
                // Among the package's activities for this action, the one whose metadata names
                // this control is looked for.
                List<ResolveInfo> list = pm.queryIntentActivities(config, PackageManager.GET_META_DATA);
                ComponentName component = null;
                for (ResolveInfo info : list) {
                    ActivityInfo actInfo = info.activityInfo;

                    if (actInfo != null && actInfo.metaData != null) {
                        Bundle data = actInfo.metaData;

                        // Try the literal value first, then a string resource
                        String value = data.getString("com.velnenor.smartwear.bsp60.control_name");
                        if (value == null) {
                            // getInt returns 0 when the key is missing or is not an int, so only a
                            // positive value is treated as a resource id.
                            int resourceId = data.getInt("com.velnenor.smartwear.bsp60.control_name");
                            if (resourceId > 0) {
                                try {
                                    Resources extensionResources =
                                            pm.getResourcesForApplication(info.activityInfo.packageName);
                                    value = extensionResources.getString(resourceId);
                                } catch (PackageManager.NameNotFoundException e) {
                                    Logger.logErrorFormattedThrowable(activityClass, e, "");
                                }
                            }
                        }

                        if (value != null && value.equals(extensionItem.control.getName())) {
                            component = new ComponentName(actInfo.packageName, actInfo.name);
                            break;
                        }
                    }
                }
                // If no activity matched, the component stays null and the intent is resolved by
                // action and package alone.
                config.setComponent(component);
                startActivity(config);
            }
        }
    }

    @Override
    public final void onBondingStarted(BluetoothDevice device) {
        // Only the pairing step reacts to a started bonding. In later steps this callback
        // changes nothing.
        if (setupStep == PAIRING_STEP) {
            // From step 2 this moves to the progress card, which stays unless the accessory is
            // already connected.
            advanceSetupStep();
        }
    }

    @Override
    public final void onConnected(Accessory accessory) {
        // The callback may arrive off the UI thread, so StepCheckRunnable runs through
        // runOnUiThread.
        runOnUiThread(new StepCheckRunnable(this));
    }

    @Override
    public final void onAccessoryBonded(BluetoothDevice device) {
    }

    @Override
    public final void onDisconnected(Accessory accessory) {
    }

    @Override
    public final void onPairingFailed(BluetoothDevice device) {
        // Failures outside the progress step are ignored. The timeout task runs on the Timer's own
        // thread 3000 ms later, and each failure schedules another task on the same Timer.
        if (setupStep == PAIRING_PROGRESS_STEP) {
            findViewById(R.id.ll_bt_pairing_progress_body).setVisibility(View.GONE);
            findViewById(R.id.ll_bt_pairing_failed_body).setVisibility(View.VISIBLE);
            if (pairingTimer == null) {
                pairingTimer = new Timer();
            }
            pairingTimer.schedule(new PairingTimeoutTask(this), 3000);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.setup_button:
                // The same button starts the flow from step 1 and, at the last step, closes setup.
                if (setupStep == TOTAL_STEP) {
                    finishSetup();
                } else {
                    advanceSetupStep();
                }
                break;
            case R.id.bt_pairing_nfc_text:
                showDialog(NfcPairingDialog.TAG);
                break;
            case R.id.bt_pairing_manual_text:
                showDialog(ManualPairingDialog.TAG);
                break;
            case R.id.firmware_update_retry_text:
                // A retry asks the update service for a manual update and opens the firmware
                // screen in front of setup.
                startService(new Intent(this, FirmwareUpdateService.class)
                        .setAction("action_manual_update_request"));
                startActivity(new Intent(this, FotaActivity.class));
                break;
            case R.id.install_vc_googleplay_text:
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=jp.co.sony.agent.voicecontrol2"));
                // Any failure to open the store link, such as no app handling the market URI, is
                // only logged.
                try {
                    startActivity(intent);
                } catch (Exception ex) {
                    Logger.logErrorFormattedThrowable(activityClass, ex, "");
                }
                break;
            case R.id.install_vc_not_now_text:
                // Leaving here saves the current step, so a later launch resumes at the
                // voice-control steps.
                finishSetup();
                break;
            case R.id.setup_vc_settings_text:
                openVoiceControlSettings();
                break;
            case R.id.setup_vc_not_now_text:
                finishSetup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // Runs when the activity handles a configuration change itself instead of being recreated.
        // The explicit refresh below applies the new configuration's dimension and drawable.
        super.onConfigurationChanged(newConfig);

        // Layout setting is set in xml file automatically.
        // So update padding view
        View viewSetupMessage = findViewById(R.id.setup_message_area);
        // The padding is refreshed only while the message area is on screen.
        if ((viewSetupMessage != null) && (viewSetupMessage.isShown())) {
            // Update padding
            Resources resources = getResources();
            if (resources != null) {
                int padding =
                        resources.getDimensionPixelSize(R.dimen.setup_message_edge_left_and_right_margin);
                // A negative dimension leaves the existing padding unchanged.
                if (padding >= 0) {
                    // Update padding start
                    viewSetupMessage.setPadding(padding, 0, padding, 0);
                }
            }
            // Update view
            viewSetupMessage.invalidate();
        }
        // Update Image
        ImageView getStartedImage =
                (ImageView)findViewById(R.id.setup_main_image);
        if (null != getStartedImage) {
            // Reloads the image so the drawable for the new configuration is used.
            getStartedImage.setImageDrawable(getResources().getDrawable(R.drawable.get_started));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        // Applies the app's screen style before any views are looked up.
        ScreenStyle.init(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setTitle(getResources().getString(R.string.host_strings_setup_guide_title_txt));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        // Telephony support decides both which install card is used and whether the voice-control
        // settings card is shown.
        hasTelephony = getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);

        btPairingCard = (LinearLayout) findViewById(R.id.ll_bt_pairing);
        firmwareUpdateCard = (LinearLayout) findViewById(R.id.ll_firmware_update);
        if (hasTelephony) {
            // The same field later drives the install step for both layouts, so only the layout id
            // differs.
            installVcCard = (LinearLayout) findViewById(R.id.ll_install_vc);
        } else {
            installVcCard = (LinearLayout) findViewById(R.id.ll_not_support_vc);
        }
        setupVcCard = (LinearLayout)findViewById(R.id.ll_setup_vc);
        enableLayoutTransitions(btPairingCard);
        enableLayoutTransitions(firmwareUpdateCard);
        enableLayoutTransitions(installVcCard);
        if (hasTelephony) {
            installVcCard.setVisibility(View.VISIBLE);
            enableLayoutTransitions(setupVcCard);
        } else {
            setupVcCard.setVisibility(View.GONE);
        }

        firmwareProgressBar = (ProgressBar) findViewById(R.id.firmware_update_progressbar);

        setupButton = (Button) findViewById(R.id.setup_button);
        setupButton.setOnClickListener(this);

        // The application object must implement SetupComponents. Every collaborator and listener
        // registration comes from it, and onDestroy undoes the listeners.
        SetupComponents components = (SetupComponents)getApplication();
        accessoryHandler = components.getAccessory();
        accessoryHandler.addStateListener(this);
        preferences = components.getSettings();
        bluetoothManager = components.getDeviceRegistry();
        bluetoothManager.addListener(this);
        extensionRegistry = components.getExtensionRegistry();
        controlFactory = components.getControlFactory();
        firmwareInfoProvider = components.getFirmwareProvider();

        notificationManager =
                (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        findViewById(R.id.bt_pairing_nfc_text).setOnClickListener(this);
        findViewById(R.id.bt_pairing_manual_text).setOnClickListener(this);

        findViewById(R.id.firmware_update_retry_text).setOnClickListener(this);

        findViewById(R.id.install_vc_googleplay_text).setOnClickListener(this);
        findViewById(R.id.install_vc_not_now_text).setOnClickListener(this);

        findViewById(R.id.setup_vc_settings_text).setOnClickListener(this);
        findViewById(R.id.setup_vc_not_now_text).setOnClickListener(this);

        // These are exactly the actions handled in onFirmwareUpdateIntent. They are registered on
        // the local broadcast manager, so only in-app broadcasts arrive.
        IntentFilter filter = IntentFilters.createFilter(new String[] {
                "action_battery_low",
                "action_battery_unknown",
                "action_not_connected",
                "action_update_progress",
                "action_upload_failed",
                "action_update_complete"});
        android.support.v4.content.LocalBroadcastManager.getInstance(this)
                .registerReceiver(fotaStateReceiver, filter);
        IntentFilter packagefilter =
                IntentFilters.createFilter(new String[] {Intent.ACTION_PACKAGE_ADDED,
                        Intent.ACTION_PACKAGE_FULLY_REMOVED});
        // Package broadcasts carry a package URI as data, so the filter needs this scheme to match
        // them.
        packagefilter.addDataScheme("package");
        registerReceiver(packageChangeReceiver, packagefilter);

        // Notification of descendant URIs is enabled, so changes below the status path also reach
        // the observer.
        getContentResolver().registerContentObserver(voiceControlStatusUri, true,
                voiceControlStatusObserver);

        // A new instance starts at 1. A saved voice-control step sets the skip flag and advances
        // at once, which passes pairing and firmware and lands on the first voice-control step
        // still to do. Any other saved value leaves the welcome screen up.
        if (setupStep == 1) {
            int savedSetupStep = preferences.getInt("preference_setup_step");
            if (savedSetupStep == VC_INSTALLING_STEP || savedSetupStep == VC_SETTINGS_STEP) {
                pairingSkipped = true;
                advanceSetupStep();
            }
        } else {
            advanceSetupStep();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the observer, listener and receiver registrations made in onCreate, and drops
        // any pending pairing timeout.
        getContentResolver().unregisterContentObserver(voiceControlStatusObserver);
        accessoryHandler.removeStateListener(this);
        bluetoothManager.removeListener(this);
        if (pairingTimer != null) {
            pairingTimer.cancel();
        }
        android.support.v4.content.LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(fotaStateReceiver);
        // Matches the system registration of the package receiver made in onCreate.
        unregisterReceiver(packageChangeReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A reminder is posted on every stop before the last step, unless the user's preference,
        // true by default, turns it off.
        if (setupStep != TOTAL_STEP && preferences
                .getBoolean("preference_setup_show_notification", true)) {
            Notification n = new Notification.Builder(this)
                    .setContentTitle(getResources()
                            .getString(R.string.host_strings_app_name_title_txt))
                    .setContentText(getResources()
                            .getString(R.string.host_strings_setup_not_completed_txt))
                    .setSmallIcon(R.drawable.launcher_icon)
                    .setContentIntent(
                            PendingIntent.getActivity(this, 0,
                                    new Intent(this, activityClass)
                                            .addCategory(Intent.CATEGORY_LAUNCHER)
                                            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT),
                                    PendingIntent.FLAG_CANCEL_CURRENT))
                    .setDeleteIntent(
                            PendingIntent.getBroadcast(this,
                                    SETUP_DELETEINTENT_REQUESTCODE,
                                    new Intent(ACTION_SETUP_NOTIFICATION_CLEAR),
                                    PendingIntent.FLAG_UPDATE_CURRENT))
                    .build();
            // Assigning the field replaces all flags the builder had set with auto-cancel only, so
            // tapping the notification removes it. It reuses the same id, so a new reminder
            // replaces the old one.
            n.flags = Notification.FLAG_AUTO_CANCEL;
            notificationManager.notify(SETUP_NOTIFICATION_ID, n);
        }
    }
}
