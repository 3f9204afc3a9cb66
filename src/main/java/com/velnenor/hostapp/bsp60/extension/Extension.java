package com.velnenor.hostapp.bsp60.extension;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;

import com.velnenor.hostapp.bsp60.application.SettingsStore;
import com.velnenor.hostapp.bsp60.extension.installation.config.ControlConfig;
import com.velnenor.hostapp.bsp60.extension.installation.config.ExtensionConfig;
import com.velnenor.hostapp.bsp60.extension.installation.config.ExtensionConfigParser;
import com.velnenor.logging.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data object describing a single Extension
 */
public class Extension extends RemoteResources {
    private static final Class logClass = Extension.class;
    /**
     * The list with all created Controls for the extension.
     */
    public List controls;
    /**
     * The list with all requested extension permissions
     */
    List extensionPermissions;
    /**
     * The source of the Application information
     */
    public AppInfoSource appInfoSource;
    /**
     * The extension package name
     */
    public String packageName;
    /**
     * The list with not yet accepted permissions
     */
    public ArrayList pendingPermissions;
    /**
     * Whether or not this Extension should be notified about accessory connection changes.
     */
    boolean notifyAccessory = false;

    /**
     * Only these permissions are recorded from the manifest. Any other requested permission is
     * ignored.
     */
    private static final List KNOWN_PERMISSIONS =
            Arrays.asList("com.velnenor.smartwear.bsp60.PERMISSION_CONTROL_EXTENSION",
                    "com.velnenor.smartwear.bsp60.PERMISSION_SET_ALARM", "android.permission.CALL_PHONE");
    /**
     * The current status of the Extension
     */
    public int status = ExtensionStatus.INVALID;

    /**
     * @param packageName   The package name of the Extension to be created
     */
    private Extension(AppInfoSource appInfoSource, Resources resources, String packageName) {
        super(resources);
        this.appInfoSource = appInfoSource;
        this.packageName = packageName;
        controls = new ArrayList();
    }

    /**
     * Creates an Extension based on the metadata contained in the passed in packageInfo
     *
     * @param appInfoSource The source to retrieve Application info from
     * @param packageManager The package manager
     * @param settings      The settings for approved permissions
     * @param serviceInfo   The serviceInfo containing metadata identifying the extension.
     * @param notifyAccessory Whether or not this Extension should be notified about accessory connection changes.
     * @return A created Extension with metadata according to the input,
     * or {@code null} if the metadata, the app label or the app icon is missing
     * @throws android.content.pm.PackageManager.NameNotFoundException If the package is not found
     */
    public static Extension create(AppInfoSource appInfoSource,
                                        PackageManager packageManager,
                                        SettingsStore settings,
                                        ServiceInfo serviceInfo,
                                        boolean notifyAccessory) throws PackageManager.NameNotFoundException {

        Extension extension = null;

        String packageName = serviceInfo.packageName;

        // Resources are fetched before any check, so a missing package throws even when the
        // metadata is absent.
        Resources remoteResources = packageManager.getResourcesForApplication(packageName);
        Bundle metaData = serviceInfo.metaData;

        // Checks run in this order: metadata, app label, app icon. The first one missing returns
        // null.
        if (metaData == null) {
            Logger.logError(logClass, "Extension " + packageName + " had no metadata, not added");
        } else if (TextUtils.isEmpty(appInfoSource.getLabel())) {
            Logger.logError(logClass, "Extension " + packageName + " had no app label, not added");
        } else if (appInfoSource.getIcon() == null) {
            Logger.logError(logClass, "Extension " + packageName + " had no app icon, not added");
        } else {


            // Without the configuration key the id is -1 and there is no config, so
            // checkValidity marks the extension INVALID.
            int resId = metaData.getInt("com.velnenor.smartwear.bsp60.configuration", -1);
            ExtensionConfig config = null;
            if (resId != -1) {
                XmlResourceParser xmlResourceParser = remoteResources.getXml(resId);
                config = ExtensionConfigParser.parse(xmlResourceParser);
            }

            extension = new Extension(appInfoSource, remoteResources, packageName);
            extension.notifyAccessory = notifyAccessory;

            // Must run before checkValidity, which reads extensionPermissions.
            extension.loadPermissions(packageManager);
            extension.checkValidity(packageManager, settings, config);
            extension.addControls(config);
        }
        return extension;
    }

    /**
     * Loads permissions from manifest
     */
    private void loadPermissions(PackageManager packageManager) throws PackageManager.NameNotFoundException {
        // Rebuilt on each call in manifest order; known permissions listed twice are kept twice.
        extensionPermissions = new ArrayList();

        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
        String[] permissions = packageInfo.requestedPermissions;

        // requestedPermissions is null when the package requests none. The list then stays empty
        // and the extension is INVALID.
        if (permissions != null) {
            for (String permission : permissions) {
                if (KNOWN_PERMISSIONS.contains(permission)) {
                    extensionPermissions.add(permission);
                }
            }
        }
    }

    private void checkValidity(PackageManager packageManager, SettingsStore settings, ExtensionConfig config) {
        // Host app will be treated as any other extension
        if (packageName.equals("com.velnenor.hostapp.bsp60")) {
            status = ExtensionStatus.VALID;
        }

        Intent extensionService = new Intent("com.velnenor.smartwear.bsp60.BIND");
        extensionService.setPackage(packageName);
        ResolveInfo resolveInfo = packageManager.resolveService(extensionService, PackageManager.GET_META_DATA);

        // Each failed check sets INVALID and returns, leaving pendingPermissions untouched.
        // Failing checks are: no BIND service, no known permission, no control permission, no
        // config, or minApiVersion above 1.
        if (resolveInfo == null || resolveInfo.serviceInfo == null) {
            status = ExtensionStatus.INVALID;
            return;
        } else if (extensionPermissions.isEmpty()) {
            status = ExtensionStatus.INVALID;
            return;
        } else if (!extensionPermissions.contains("com.velnenor.smartwear.bsp60.PERMISSION_CONTROL_EXTENSION")) {
            status = ExtensionStatus.INVALID;
            return;
        } else if (config == null) {
            status = ExtensionStatus.INVALID;
            return;
        } else if (config.minApiVersion > 1) {
            status = ExtensionStatus.INVALID;
            return;
        }

        // Permissions the system has not granted are then checked against manual approvals in
        // settings.
        ArrayList pendingPermissions = new ArrayList();
        for (String permission : (List<String>) extensionPermissions) {
            int permissionCheck = packageManager.checkPermission(permission, packageName);

            boolean granted = (permissionCheck == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                pendingPermissions.add(permission);
            }
        }

        if (pendingPermissions.isEmpty()) {
            status = ExtensionStatus.VALID;
            return;
        } else {
            ArrayList remainingPermissions = new ArrayList();
            String PREFERENCE_MANUAL_EXTENSION_APPROVAL = "preference_extension_manually_approved";
            for (String permission : (ArrayList<String>) pendingPermissions) {
                // The key is prefix + package name + permission with no separator. An absent key
                // counts as not approved.
                boolean manuallyAccepted = settings.getBoolean(PREFERENCE_MANUAL_EXTENSION_APPROVAL + packageName + permission, false);
                if (!manuallyAccepted) {
                    remainingPermissions.add(permission);
                }
            }

            if (remainingPermissions.isEmpty()) {
                status = ExtensionStatus.VALID;
                return;
            } else {
                // pendingPermissions is set only here and holds just the permissions still neither
                // granted nor approved.
                status = ExtensionStatus.NEEDS_APPROVAL;
                this.pendingPermissions = remainingPermissions;
            }
        }
    }

    /**
     * Adds controls to the extension according to the metadata in the packageInfo
     *
     * @param config   The extension config for this extension.
     */
    private void addControls(ExtensionConfig config) {
        // One Control per ControlConfig, in config order; no config gives no controls.
        if (config == null) {
            return;
        }
        for (ControlConfig c : (List<ControlConfig>) config.controls) {
            controls.add(ControlFactory.create(this, c));
        }

    }
}
