/*
 * Drives the NFC pairing page of the setup pager. It shows the NFC on and off sections, pairing
 * status and a complete section, and moves the pager on after pairing succeeds. Bonding events
 * come from the application's DeviceRegistry and connection events from its Accessory, both
 * reached through the PairingHost the Application must implement. Bonding events also set flags,
 * which onResume replays once; the flags and pairingComplete are saved across recreation. Success
 * schedules a PairingDelayTask that calls advanceIntroduction, and cancelling the manual dialog
 * also advances when the NFC state is REQUEST_MANUAL.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.pairing;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.accessory.BluetoothDeviceListener;
import com.velnenor.hostapp.bsp60.accessory.ConnectionStateListener;
import com.velnenor.hostapp.bsp60.accessory.DeviceRegistry;
import com.velnenor.hostapp.bsp60.accessory.nfc.NfcState;
import com.velnenor.hostapp.bsp60.accessory.nfc.NfcStatusHolder;
import com.velnenor.hostapp.bsp60.activity.SetupIntroductionActivity;
import com.velnenor.logging.Logger;

import java.util.Timer;

public class NfcPairFragment extends BaseFragment implements BluetoothDeviceListener,
        ConnectionStateListener {
    private static final Class LOG_CLASS = NfcPairFragment.class;

    /** Request code for the wireless settings screen. */
    static final int NFC_REQ_CODE = 354354;

    /** Delay in milliseconds before advancing after pairing. */
    private static final long NFC_DELAY = 2000L;

    /**
     * Set in onResume and used by onDestroy to remove this listener; it is null if the fragment
     * never resumed.
     */
    private DeviceRegistry manager;

    private TextView statusView;

    private View connectedSection;

    private View disconnectedSection;

    private View pairSection;

    private View completeSection;

    /**
     * Set on every onAccessoryBonded call, even while resumed, and cleared when onResume replays
     * it; refreshViews also treats it as pairing complete.
     */
    private boolean bondedWhilePaused;

    /**
     * Like the other two flags, this is set whether or not the fragment is resumed.
     */
    private boolean bondStartedWhilePaused;

    private boolean bondFailedWhilePaused;

    /**
     * Set by showPairingComplete and never reset here, so refreshViews keeps the complete section
     * shown from then on.
     */
    private boolean pairingComplete;

    /** Runs the delayed advances; made once and cancelled in onDestroy. */
    private Timer timer;

    private void updateNfcState(int nfcState) {
        // Any state other than ON or OFF, such as REQUEST_MANUAL, hides both sections.
        connectedSection.setVisibility(nfcState == NfcState.ON ? View.VISIBLE : View.GONE);
        disconnectedSection.setVisibility(nfcState == NfcState.OFF ? View.VISIBLE : View.GONE);
    }

    /**
     * Marks pairing complete and shows the complete section; advanceAfterDelay true also schedules
     * advanceIntroduction after NFC_DELAY (2000 ms).
     */
    private void showPairingComplete(boolean advanceAfterDelay) {
        pairingComplete = true;
        // refreshViews does nothing while not resumed; onResume calls it again, and
        // pairingComplete is already set by then.
        refreshViews();
        if (advanceAfterDelay) {
            // All calls share one Timer thread, and each task runs once, off the UI thread.
            if (timer == null) {
                timer = new Timer();
            }
            timer.schedule(new PairingDelayTask(this), NFC_DELAY);
        }
    }

    /**
     * Update all views according to given state.
     */
    private void refreshViews() {
        // Skipped while not resumed, because onResume calls this and applies the state then.
        if (isResumed()) {
            PairingHost host = (PairingHost) getActivity().getApplication();
            NfcStatusHolder nfcStatus = host.getNfcManager();
            // A recorded bond counts as complete even before showPairingComplete has run.
            if (bondedWhilePaused || pairingComplete) {
                pairSection.setVisibility(View.GONE);
                completeSection.setVisibility(View.VISIBLE);
            } else {
                pairSection.setVisibility(View.VISIBLE);
                completeSection.setVisibility(View.GONE);
                // In REQUEST_MANUAL state the manual dialog opens on its own, for example on each
                // resume or page selection.
                if (nfcStatus.getState() == NfcState.REQUEST_MANUAL) {
                    showManualDialog();
                }
            }
        }
    }

    /**
     * Attempts to show a dialog that shows information about how to manually connect.
     */
    final void showManualDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        Fragment dialogFragment = fragmentManager.findFragmentByTag(
                ManualPairDialogFragment.class.getSimpleName());

        // The lookup uses the class simple name, the same tag passed to show, so repeated calls
        // add no second dialog while one is present.
        if (dialogFragment == null) {
            DialogFragment manualDialog = ManualPairDialogFragment
                    .newInstance(NfcPairFragment.this);
            manualDialog.show(fragmentManager, ManualPairDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Advanced if visible.
     */
    final void advanceIntroduction() {
        // Called from the Timer thread by PairingDelayTask as well as from onActivityResult, so it
        // may run off the UI thread.
        if (getActivity() != null) {
            // The hosting activity must be SetupIntroductionActivity; its pagerAdapter and
            // viewPager give the page now shown.
            SetupIntroductionActivity holderActivity = (SetupIntroductionActivity) getActivity();
            BaseFragment pageShown =
                            (BaseFragment) holderActivity.pagerAdapter.getItem(
                                    holderActivity.viewPager.getCurrentItem());
            // Moves to the next slide only if the pager's current page is this fragment instance.
            if (pageShown == this) {
                ((PairingHost) getActivity().getApplication()).getDeviceRegistry()
                        .removeListener(NfcPairFragment.this);
                // The registry listener is removed just before this, so bond events stop reaching
                // this page once the pager moves on.
                holderActivity.goToNextPage();
            }
        }
    }

    /**
     * Shows the pairing failed status.
     */
    private void showPairingFailed() {
        // No resumed check here; the callers check isResumed or run from onResume.
        statusView.setText(R.string.status_pairing_failed);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * Show the "pairing" status.
     */
    private void showPairing() {
        // The text is the string resource followed by three dots.
        String status =
                String.format("%s...", getResources().getString(R.string.status_pairing));
        statusView.setText(status);
        statusView.setVisibility(View.VISIBLE);
    }

    /** {@inheritDoc} */
    @Override
    public final void onSelected() {
        // Re-applies state when the pager selects this page, which may open the manual dialog.
        refreshViews();
    }

    /** {@inheritDoc} */
    @Override
    public final void onBondingStarted(BluetoothDevice device) {
        Logger.logErrorFormatted(LOG_CLASS, "bondStarted: %s. Resumed: %s", device,
                isResumed());
        if (isResumed()) {
            showPairing();
        }
        // Set even while resumed, so the next onResume replays the pairing status unless the bond
        // flag comes first.
        bondStartedWhilePaused = true;
    }

    /** {@inheritDoc} */
    @Override
    public final void onConnected(Accessory source) {
        // Schedules the advance after the 2000 ms NFC_DELAY.
        showPairingComplete(true);
    }

    /** {@inheritDoc} */
    @Override
    public final void onAccessoryBonded(BluetoothDevice device) {
        if (isResumed()) {
            // While paused, the flag set below makes onResume do this instead.
            showPairingComplete(true);
        }
        // Set even after a resumed update. When Bluetooth is on and the accessory is not
        // connected, the next onResume runs showPairingComplete(true) again and schedules another
        // advance.
        bondedWhilePaused = true;
    }

    /** {@inheritDoc} */
    @Override
    public final void onDisconnected(Accessory source) {
    }

    /** {@inheritDoc} */
    @Override
    public final void onPairingFailed(BluetoothDevice device) {
        if (isResumed()) {
            showPairingFailed();
        }
        // Recorded whether or not resumed; onResume shows it only when neither of the other two
        // flags is set.
        bondFailedWhilePaused = true;
    }

    /** {@inheritDoc} */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // NFC state is read fresh for every result, before the request code is checked.
        NfcStatusHolder nfcHolder = ((PairingHost) getActivity().getApplication())
                .getNfcManager();
        int nfcState = nfcHolder.getState();
        if (requestCode == NFC_REQ_CODE) {
            // On return from wireless settings, the current NFC state is applied again.
            updateNfcState(nfcState);
        } else if (requestCode == ManualPairDialogFragment.REQUEST_CODE) {
            // Cancelling the dialog advances past this page only in manual mode; RESULT_OK from
            // the dialog changes nothing here.
            if (nfcState == NfcState.REQUEST_MANUAL && resultCode == Activity.RESULT_CANCELED) {
                advanceIntroduction();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** {@inheritDoc} */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setup_pair_and_connect_nfc, container, false);
        View manualButton = v.findViewById(R.id.linkManual);
        manualButton.setOnClickListener(new ManualLinkClickListener(this));

        View nfcSettings = v.findViewById(R.id.buttonNFCSettings);
        nfcSettings.setOnClickListener(new WirelessSettingsClickListener(this));

        // Kept for updateNfcState, refreshViews and the status methods; the layout must contain
        // all these ids.
        connectedSection = v.findViewById(R.id.nfcConnected);
        disconnectedSection = v.findViewById(R.id.nfcDisconnected);
        statusView = (TextView) v.findViewById(R.id.pairingStatus);
        pairSection = v.findViewById(R.id.pairNfcSection);
        completeSection = v.findViewById(R.id.pairingCompleteSection);

        return v;
    }

    /** {@inheritDoc} */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // manager stays null if onResume never ran.
        if (manager != null) {
            manager.removeListener(this);
        }
        if (timer != null) {
            // Drops delayed advances still pending.
            timer.cancel();
        }
    }

    /** {@inheritDoc} */
    @Override
    public void onPause() {
        super.onPause();
        PairingHost pairingHost =
                (PairingHost) getActivity().getApplication();
        Accessory accessoryManager = pairingHost.getAccessory();
        // Only the Accessory listener is removed; the DeviceRegistry listener stays until
        // advanceIntroduction or onDestroy, so bonding events still arrive while paused.
        accessoryManager.removeStateListener(this);
    }

    /** {@inheritDoc} */
    @Override
    public void onResume() {
        super.onResume();
        PairingHost host = (PairingHost) getActivity().getApplication();
        Accessory accessoryManager = host.getAccessory();
        accessoryManager.addStateListener(this);
        // The registry is fetched again on each resume and kept for onDestroy.
        manager = host.getDeviceRegistry();
        // Runs before any flag below is cleared, so a recorded bond still shows the complete
        // section.
        refreshViews();
        manager.addListener(this);
        // The status starts empty and hidden; the branches below may show it again.
        statusView.setText("");
        statusView.setVisibility(View.INVISIBLE);
        if (!manager.isBluetoothEnabled()) {
            // With Bluetooth off, the user is asked to enable it, and no recorded event is
            // replayed on this resume.
            startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } else {
            if (accessoryManager.isConnected()) {
                // An existing connection shows complete without scheduling an advance and leaves
                // the flags as they are.
                showPairingComplete(false);
            } else {
                // Only the first set flag is replayed and cleared. For example, if bonded and
                // failed were both recorded, the complete section shows and the failed flag
                // remains for the next resume.
                if (bondedWhilePaused) {
                    showPairingComplete(true);
                    bondedWhilePaused = false;
                } else if (bondStartedWhilePaused) {
                    showPairing();
                    bondStartedWhilePaused = false;
                } else if (bondFailedWhilePaused) {
                    showPairingFailed();
                    bondFailedWhilePaused = false;
                }
            }
        }
        // NFC sections are updated on every resume, whichever branch ran.
        int nfcState = host.getNfcManager().getState();
        updateNfcState(nfcState);
    }

    /** {@inheritDoc} */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves all four flags so onViewStateRestored can bring them back after recreation.
        outState.putBoolean("bonded_while_paused", bondedWhilePaused);
        outState.putBoolean("bond_started_while_paused", bondStartedWhilePaused);
        outState.putBoolean("bond_failed_while_paused", bondFailedWhilePaused);
        outState.putBoolean("pairing_complete", pairingComplete);
        super.onSaveInstanceState(outState);
    }

    /** {@inheritDoc} */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Null on first creation, which leaves every flag false.
        if (savedInstanceState != null) {

            bondedWhilePaused = savedInstanceState.getBoolean("bonded_while_paused");
            bondStartedWhilePaused = savedInstanceState.getBoolean("bond_started_while_paused");
            bondFailedWhilePaused = savedInstanceState.getBoolean("bond_failed_while_paused");
            pairingComplete = savedInstanceState.getBoolean("pairing_complete");
        }
    }

}
