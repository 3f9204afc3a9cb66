/*
 * Shows the extensions page, a list of extension controls from which the user picks at most one to
 * run as a screen, or none. On attach it fetches the manager, factory and settings from the
 * application object and registers for refresh calls. On view creation it binds the screen list
 * and the adapter. Row selections go to handleSession, which either activates the screen or holds
 * it while a permission dialog asks the user; the answer comes back through onPermissionGranted or
 * onPermissionCancelled. Settings taps end in startConfiguration, which launches the control's
 * configuration activity.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.extensions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ExtensionPermissionDialog;
import com.velnenor.hostapp.bsp60.activity.fragment.dialogs.ExtensionPermissionListener;
import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.AppScreen;
import com.velnenor.hostapp.bsp60.extension.Control;
import com.velnenor.hostapp.bsp60.extension.ControlFactory;
import com.velnenor.hostapp.bsp60.extension.NativeControl;
import com.velnenor.hostapp.bsp60.extension.ExtensionController;
import com.velnenor.hostapp.bsp60.extension.Extension;
import com.velnenor.hostapp.bsp60.extension.ExtensionStatus;
import com.velnenor.hostapp.bsp60.extension.Refreshable;
import com.velnenor.hostapp.bsp60.extension.ScreenManager;
import com.velnenor.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The page which manages the Extensions
 */
public class ManageExtensionsFragment extends Fragment implements View.OnClickListener, ExtensionPermissionListener,
        Refreshable {

    /**
     * Tag passed to every log call in this class.
     */
    static final Class logTag = ManageExtensionsFragment.class;

    /**
     * Application context kept from onAttach; startConfiguration uses it for the package manager
     * and for native intents.
     */
    Context context;
    SettingsStore preferences;
    ExtensionController extensionManager;
    ControlFactory controlFactory;
    /**
     * Set in onCreateView, not onAttach; the adapter reads it to decide which radios are checked.
     */
    ScreenManager sessions;

    // Holds the selected session while waiting for the user to approve its permissions
    private AppScreen pendingSession;

    private LinearLayout emptyView;
    private ListView extensionList; // a list of all extensions.
    /**
     * Package-visible so the listeners and startConfiguration can redraw the rows.
     */
    ExtensionListAdapter adapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        context = activity.getApplicationContext();
        // The application object must implement ExtensionsPageComponents, or this cast throws.
        ExtensionsPageComponents appComponents = (ExtensionsPageComponents) activity.getApplicationContext();
        extensionManager = appComponents.getExtensionRegistry();
        // Balanced by removeListener in onDetach, so refresh calls stop once the fragment leaves
        // its activity.
        extensionManager.addListener(this);
        controlFactory = appComponents.getControlFactory();
        preferences = appComponents.getSettings();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_get_voice_control) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens the store app's details page for the package named in the URI.
            i.setData(Uri.parse("market://details?id=" + "jp.co.sony.agent.voicecontrol2"));
            try {
                startActivity(i);
            } catch (Exception e) {
                Logger.logErrorFormattedThrowable(logTag, e, "");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_manage_extensions, container, false);
        // Must be assigned before the adapter is built, because getView reads the screens to check
        // the radios.
        sessions = extensionManager.getConnector();

        emptyView = (LinearLayout) root.findViewById(R.id.no_extension);
        extensionList = (ListView) root.findViewById(R.id.extensions);

        // Row taps check the radio, so the whole row acts as the selector.
        extensionList.setOnItemClickListener(new ItemClickListener());
        extensionList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // The theme wrapper makes the rows inflate with the page's style rather than with the
        // plain application context.
        adapter = new ExtensionListAdapter(this, new ContextThemeWrapper(getActivity(),
                R.style.HostAppTheme_MyAppPageTheme));
        extensionList.setAdapter(adapter);

        Button getVoiceControlButton = (Button) root.findViewById(R.id.button_get_voice_control);
        getVoiceControlButton.setOnClickListener(this);

        // Runs after the views are found, because it toggles their visibility.
        updateEmptyState();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        extensionManager.removeListener(this);
    }

    /**
     * VALID makes this session the only screen by removing the others and then appending it at
     * the end. NEEDS_APPROVAL parks the session and asks the user first. Any other status is
     * only logged.
     */
    void handleSession(AppScreen session) {
        // The status is read from the extension on each call, so the same session can come back
        // here after approval.
        int status = session.control.extension.status;
        if (status == ExtensionStatus.VALID) {
            sessions.removeAllExcept(session);
            // Appending at the current count puts the session last.
            sessions.addScreen(session, sessions.getScreenCount());
            // Redraws so the radios follow the new set of screens.
            adapter.notifyDataSetChanged();
        } else if (status == ExtensionStatus.NEEDS_APPROVAL) {
            // Ask the user to approve the extension's permissions first
            pendingSession = session;
            // Only one session waits at a time; a second request made before the answer replaces
            // the first.
            ExtensionPermissionDialog dialog = ExtensionPermissionDialog.newInstance(session.control.extension.packageName);
            dialog.show(getFragmentManager(), null);
        } else {
            Logger.logError(logTag, "Screen: " + session.toString() + " is not valid");
        }
    }

    private void updateEmptyState() {
        // Counts controls rather than adapter rows, because the adapter always holds the none row
        // as well. Zero controls shows the empty view instead of the list.
        int count = extensionManager.getControls().size();
        if (count == 0) {
            emptyView.setVisibility(View.VISIBLE);
            extensionList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            extensionList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the rows from the current controls. Row 0 is always the "none" item.
     */
    @Override
    public final void refresh() {
        updateEmptyState();
        // Clearing first stops the old rows from staying alongside the rebuilt ones.
        adapter.clear();
        List<ListItem> items = adapter.buildItems();
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onPermissionGranted(Extension extension) {
        if (pendingSession == null) {
            Logger.logError(logTag, "User just approved screen permission, but no pending screen");
        } else {
            // Each permission listed on the given extension is approved for the pending session's
            // package.
            for (String permission : (ArrayList<String>) extension.pendingPermissions) {
                extensionManager.approveExtension(pendingSession.control.extension.packageName, permission);
            }
            // With the permissions approved, handleSession reads the status again and activates
            // the screen if it is now VALID.
            handleSession(pendingSession);
            pendingSession = null;
        }
    }

    @Override
    public final void onPermissionCancelled() {
        // No screen was added, so redrawing sets the radios back to the screens that exist and
        // unchecks the row the user tapped.
        adapter.notifyDataSetChanged();
        pendingSession = null;
    }

    /**
     * Called when settings button is pressed for specific extension.
     */
    static void startConfiguration(final ManageExtensionsFragment manageExtensionsFragment, AppScreen session) {
        // Create the intent
        Intent intent = new Intent("com.velnenor.smartwear.bsp60.CONFIGURE_CONTROL");
        // The instance id is sent as the decimal string of the screen's packed app id.
        intent.putExtra("control_instance_id", String.valueOf(session.appId.toPackedInt()));
        intent.putExtra("control_name", session.control.getName());
        PackageManager pm = manageExtensionsFragment.context.getPackageManager();

        ComponentName componentName = null;

        // Find the declared component
        Bundle metaData;
        // Limiting the intent to the extension's package means only that package's own activities
        // are matched below.
        intent.setPackage(session.control.extension.packageName);
        // GET_META_DATA is needed so that each result carries the metadata naming its control.
        for (ResolveInfo activity : pm.queryIntentActivities(intent, PackageManager.GET_META_DATA)) {
            if (activity.activityInfo != null && activity.activityInfo.metaData != null) {
                metaData = activity.activityInfo.metaData;
                String controlName = metaData.getString("com.velnenor.smartwear.bsp60.control_name");
                if (controlName == null) {
                    // The name may also be declared as a string resource id
                    int res = metaData.getInt("com.velnenor.smartwear.bsp60.control_name");
                    if (res > 0) {
                        try {
                            controlName = pm.getResourcesForApplication(
                                    activity.activityInfo.packageName).getString(res);
                        } catch (PackageManager.NameNotFoundException e) {
                            Logger.logErrorFormattedThrowable(logTag, e, "");
                        }
                    }
                }
                if (controlName != null && controlName.equals(session.control.getName())) {
                    componentName = new ComponentName(activity.activityInfo.packageName, activity.activityInfo.name);
                    // The first activity whose declared name matches the control wins.
                    break;
                }
            }
        }

        // Check if extension has a native configuration activity
        Control control = session.control;
        // A native control class takes precedence: its activity is started directly, and any
        // component found above is not used.
        if (control instanceof NativeControl &&
                ((NativeControl) control).controlClass != null) {
            final Class controlClass = ((NativeControl) control).controlClass;
            try {
                Intent actionIntent = new Intent(manageExtensionsFragment.context, controlClass);
                manageExtensionsFragment.startActivity(actionIntent);
            } catch (Exception e) {
                Logger.logErrorFormattedThrowable(logTag, e,
                        "Exception while starting native control configuration activity: %s", controlClass);
                manageExtensionsFragment.adapter.notifyDataSetChanged();
            }
        } else if (componentName != null) {
            intent.setComponent(componentName);
            try {
                manageExtensionsFragment.startActivity(intent);
            } catch (Exception e) {
                Logger.logErrorFormattedThrowable(logTag, e,
                        "Exception while starting extension configuration activity: %s", componentName);
                manageExtensionsFragment.adapter.notifyDataSetChanged();
            }
        } else {
            // With neither a native class nor a matching activity, nothing is launched and the
            // control's name is logged.
            Logger.logErrorFormatted(logTag, "No activity for control: %s",
                    session.control.getName());
        }
    }
}
