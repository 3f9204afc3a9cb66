/*
 * Holds two lists, extensions and controls, that change only inside refresh. Refresh rescans the
 * package manager, rebuilds the controls from the new extensions and then notifies the registered
 * Refreshable listeners. Every reader works on a copy taken under this object's monitor, so
 * lookups by package or control name never see a half-rebuilt list. Approvals are written to the
 * SettingsStore and patched into the in-memory extension. One ScreenManager is created lazily and
 * shared by all getConnector callers.
 */
package com.velnenor.hostapp.bsp60.extension;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import com.google.common.collect.ImmutableList;
import com.velnenor.logging.Logger;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.application.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Builds the extension list from installed services that answer the bind action, then flattens
 * their controls into one control list; listeners are told after each rebuild.
 */
public class ExtensionManager implements ExtensionController {

    private static final Class TAG = ExtensionManager.class;

    private final Context context;

    private final PackageManager packageManager;

    private final String packageName;

    // Copy-on-write, so a listener may be added or removed, also from another thread, while
    // refresh notifies.
    private final List listeners = new CopyOnWriteArrayList();
    private final ControlFactory controlFactory;
    private final SettingsStore preferences;

    /**
     * Flattened controls of every listed extension, in extension order; it is replaced only by
     * rebuildControls and read through getControls copies.
     */
    private final ArrayList controls = new ArrayList();
    /**
     * Extensions whose status after the last scan is VALID or NEEDS_APPROVAL; other statuses are
     * logged and left out.
     */
    private final ArrayList extensions = new ArrayList();
    private final Accessory accessoryManager;

    /**
     * Created on the first getConnector call and reused afterwards; null until then.
     */
    private ScreenManager connector;

    public ExtensionManager(Context context, ControlFactory controlFactory,
            SettingsStore sharedPreferences, Accessory accessoryManager) {

        this.context = context;
        // The host's own package name lets scanExtensions describe services inside this app
        // differently from other packages.
        this.packageName = this.context.getPackageName();
        this.packageManager = this.context.getPackageManager();
        this.controlFactory = controlFactory;
        this.preferences = sharedPreferences;
        this.accessoryManager = accessoryManager;

        // Scans at once, so extensions and controls are filled before any caller can query
        // them.
        refresh();
    }

    /**
     * Rebuilds extensions from scratch: the list is cleared first, so the early return on a
     * missing application context leaves it empty rather than stale.
     */
    private synchronized void scanExtensions() {

        this.extensions.clear();

        if (this.context.getApplicationContext() == null) {
            Logger.logError(TAG, "Context was null in ExtensionManager, extension list empty");
            return;
        }

        final List<ResolveInfo> extensionServices = this.packageManager.queryIntentServices(
                new Intent("com.velnenor.smartwear.bsp60.BIND"),
                PackageManager.GET_META_DATA);

        // A package that also offers the connection-status service gets requireConnectionStatus
        // set; the match is by package name only, so any status service in the same package
        // counts.
        final List<ResolveInfo> statusServices = this.packageManager.queryIntentServices(
                new Intent("com.velnenor.smartwear.bsp60.ACCESSORY_CONNECTION_STATUS"),
                PackageManager.GET_META_DATA);

        String lastPackageName = null;
        for (final ResolveInfo resolveInfo : extensionServices) {
            final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
            final String packageName = serviceInfo.packageName;

            boolean requireConnectionStatus = false;
            for (final ResolveInfo statusServiceInfo : statusServices) {
                if (statusServiceInfo.serviceInfo.packageName.equals(packageName)) {
                    requireConnectionStatus = true;
                    break;
                }
            }

            Extension extension = null;
            try {
                final AppInfoSource appInfoSource;
                // Services inside this app are described by their own ServiceInfo, while other
                // packages are described by their ApplicationInfo; that lookup can throw
                // NameNotFoundException, which skips the service.
                if (this.packageName.equals(packageName)) {
                    appInfoSource = new ServiceInfoSource(this.packageManager, serviceInfo);
                } else {
                    final ApplicationInfo applicationInfo =
                            this.packageManager.getApplicationInfo(packageName, 0);
                    appInfoSource = new ApplicationInfoSource(this.packageManager,
                            applicationInfo);
                }
                extension = Extension.create(appInfoSource, this.packageManager,
                        this.preferences, serviceInfo, requireConnectionStatus);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logError(TAG, "Extension " + packageName + " was not found, not added");
                continue;
            }

            if (extension == null) {
                Logger.logError(TAG, "Extension " + packageName + " was null, not added");
                continue;
            }

            // Only a service that directly follows one of the same package is treated as a
            // duplicate and skipped, and the host package is exempt. For services A, A, B, A, each
            // reaching the status check, the second A is skipped but the last A is scanned again,
            // because lastPackageName then holds B.
            if (packageName.equals(lastPackageName)) {
                if (!packageName.equals(this.packageName)) {
                    Logger.logError(TAG, "Extension " + packageName + " ignored multiple " +
                            "extension services");
                    continue;
                }
            }
            if (extension.status == ExtensionStatus.VALID) {
                this.extensions.add(extension);
                lastPackageName = packageName;
            } else if (extension.status == ExtensionStatus.NEEDS_APPROVAL) {
                Logger.logError(TAG, "Extension " + packageName + " has pending permissions");
                this.extensions.add(extension);
                lastPackageName = packageName;
            } else {
                // Invalid extensions still set lastPackageName, so a second service of the same
                // package right after them is skipped as well.
                Logger.logError(TAG, "Extension " + packageName + " was not valid, not added");
                lastPackageName = packageName;
            }
        }
    }

    /**
     * Iterates a copy of the extension list and copies each extension's controls before iterating
     * them, so control order follows extension order and then each extension's own order.
     */
    private synchronized void rebuildControls() {

        this.controls.clear();

        for (final Extension extension : (List<Extension>) copyExtensions()) {
            for (final Control control : (Iterable<Control>) ImmutableList.copyOf(extension.controls)) {
                this.controls.add(control);
            }
        }
    }

    /**
     * A shallow copy taken under the monitor; the Extension objects themselves are shared with the
     * caller.
     */
    private synchronized List copyExtensions() {
        return new ArrayList(this.extensions);
    }

    /**
     * Both the control name and the owning package must match; null when none does.
     */
    public final synchronized Control findControl(final String packageName,
            final String controlName) {
        // Works on a getControls copy; when several controls share both name and package, the
        // first in control order is returned.
        for (final Control control : (List<Control>) getControls()) {
            if (control.getName().equals(controlName) &&
                    control.extension.packageName.equals(packageName)) {
                return control;
            }
        }

        return null;
    }

    @Override
    public final Extension getExtension(final String packageName) {

        // The search runs over a copy of the list.
        for (final Extension extension : (List<Extension>) copyExtensions()) {
            // The first match in scan order wins, so when the host package lists several services,
            // the earliest one is returned.
            if (extension.packageName.equals(packageName)) {
                return extension;
            }
        }

        return null;
    }

    @Override
    public final synchronized void refresh() {

        // Controls are rebuilt from the new extensions, and listeners run only after both, so
        // they see consistent lists. Null listener entries are skipped.

        scanExtensions();
        rebuildControls();

        // Listeners run on the calling thread while this object's monitor is held, so a listener
        // that calls getControls or getExtension re-enters the lock. The copy-on-write iteration
        // sees the listener set as it was when the loop began.
        for (final Refreshable listener : (List<Refreshable>) listeners) {
            if (listener != null) {
                listener.refresh();
            }
        }
    }

    @Override
    public final void addListener(final Refreshable listener) {
        // Duplicates are kept, so a listener added twice is notified twice per refresh, and each
        // removeListener call drops one occurrence.
        listeners.add(listener);
    }

    @Override
    public final synchronized List getControls() {
        // Returns a fresh copy on each call, so callers may keep or modify it without affecting
        // the manager.
        return new ArrayList(controls);
    }

    @Override
    public final void removeListener(final Refreshable listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void approveExtension(final String packageName, final String permission) {
        // The flag key joins prefix, package name and permission with no separator: package "p"
        // with permission "k" stores "preference_extension_manually_approvedpk". Only the in-memory extension
        // found by package is then marked VALID; no refresh runs.
        preferences.putBoolean("preference_extension_manually_approved" + packageName +
                permission, true);

        Extension extension = getExtension(packageName);
        if (extension != null) {
            extension.status = ExtensionStatus.VALID;
        }
    }

    @Override
    public final ScreenManager getConnector() {
        // The ScreenManager receives this manager, the shared settings and the accessory, and the
        // same instance is returned on every later call.
        if (connector == null) {
            connector = new ScreenManager(context, controlFactory, this, accessoryManager, preferences);
        }

        return connector;
    }
}
