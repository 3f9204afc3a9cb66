package com.velnenor.hostapp.bsp60.extension;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Xml;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for an extension app, another program this machine lacks. Under Robolectric {@link #install}
 * makes it a package of its own in the shadow package manager, as Android's installer does: a service
 * answering the bind and connection status actions whose meta-data names its configuration XML, a
 * configuration activity, the permissions it requests, a label and an icon, then the package-added
 * broadcast. Its Resources serve that XML; its Messenger keeps every message the host sends and sends
 * the host requests on demand.
 */
public final class StandInExtension {

    public static final String PACKAGE = "com.velnenor.standin.extension";
    public static final ComponentName SERVICE = new ComponentName(PACKAGE, PACKAGE + ".ExtensionService");
    public static final ComponentName SETTINGS = new ComponentName(PACKAGE, PACKAGE + ".SettingsActivity");
    public static final String CONTROL_NAME = "stand-in control";
    public static final String CONTROL_LABEL = "Stand-in control";
    public static final String APP_LABEL = "Stand-in";
    public static final String PERMISSION_CONTROL = "com.velnenor.smartwear.bsp60.PERMISSION_CONTROL_EXTENSION";
    public static final String PERMISSION_ALARM = "com.velnenor.smartwear.bsp60.PERMISSION_SET_ALARM";
    /** The id of the configuration XML in the stand-in's own resources. */
    static final int CONFIGURATION = 0x7f0f0001;

    public String minApiVersion = "1";
    public String[] permissions = {PERMISSION_CONTROL, PERMISSION_ALARM, android.Manifest.permission.CALL_PHONE};
    /** Whether the system granted the requested permissions; if not, the host asks the user. */
    public boolean granted = true;
    /** Whether the service's meta-data names the configuration XML. */
    public boolean configured = true;
    /** Copies of the messages the host sent, oldest first. */
    public final List<Message> received = new CopyOnWriteArrayList<>();
    private Messenger host;
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            host = msg.replyTo != null ? msg.replyTo : host;
            received.add(Message.obtain(msg));
        }
    });

    /** Installs the package and tells the host as Android does. */
    public void install() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.requestedPermissions = permissions;
        info.requestedPermissionsFlags = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            info.requestedPermissionsFlags[i] = granted ? PackageInfo.REQUESTED_PERMISSION_GRANTED : 0;
        }
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.nonLocalizedLabel = APP_LABEL;
        ServiceInfo service = new ServiceInfo();
        service.name = SERVICE.getClassName();
        service.packageName = PACKAGE;
        service.metaData = new Bundle();
        if (configured) {
            service.metaData.putInt("com.velnenor.smartwear.bsp60.configuration", CONFIGURATION);
        }
        ActivityInfo settings = new ActivityInfo();
        settings.name = SETTINGS.getClassName();
        settings.packageName = PACKAGE;
        settings.metaData = new Bundle();
        settings.metaData.putString("com.velnenor.smartwear.bsp60.control_name", CONTROL_NAME);
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        packages.addOrUpdateService(service);
        packages.addOrUpdateActivity(settings);
        IntentFilter actions = new IntentFilter("com.velnenor.smartwear.bsp60.BIND");
        actions.addAction("com.velnenor.smartwear.bsp60.ACCESSORY_CONNECTION_STATUS");
        packages.addIntentFilterForService(SERVICE, actions);
        packages.addIntentFilterForActivity(SETTINGS,
                new IntentFilter("com.velnenor.smartwear.bsp60.CONFIGURE_CONTROL"));
        // A 24x24 icon: the size the accessory's app list takes.
        packages.setApplicationIcon(PACKAGE, new BitmapDrawable(app.getResources(),
                Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)));
        ShadowPackageManager.resources.put(PACKAGE, new Resources(app.getAssets(),
                app.getResources().getDisplayMetrics(), app.getResources().getConfiguration()) {
            @Override
            public XmlResourceParser getXml(int id) {
                return id == CONFIGURATION ? configuration() : super.getXml(id);
            }
        });
        shadowOf(app).setComponentNameAndServiceForBindService(SERVICE, messenger.getBinder());
        broadcast(Intent.ACTION_PACKAGE_ADDED, false);
    }

    /** Uninstalls the package and tells the host as Android does. */
    public void remove() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).deletePackage(PACKAGE);
        broadcast(Intent.ACTION_PACKAGE_REMOVED, false);
    }

    /**
     * Delivers a package broadcast about the stand-in to the receivers registered for the action.
     * Robolectric registers the manifest's receivers without their data scheme, so its own
     * sendBroadcast would match none of them.
     */
    public static void broadcast(String action, boolean replacing) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action, Uri.fromParts("package", PACKAGE, null))
                .putExtra(Intent.EXTRA_REPLACING, replacing);
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(action)) {
                receiver.broadcastReceiver.onReceive(app, intent);
            }
        }
    }

    /** The configuration XML, as aapt would compile it with res-auto attributes. */
    private XmlResourceParser configuration() {
        String xml = "<extension xmlns:app=\"http://schemas.android.com/apk/res-auto\""
                + " app:bsp60ExtensionMinApiVersion=\"" + minApiVersion + "\">"
                + "<control app:bsp60ControlName=\"" + CONTROL_NAME + "\""
                + " app:bsp60ControlLabel=\"" + CONTROL_LABEL + "\"/></extension>";
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(new StringReader(xml));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) -> method.invoke(parser, args));
    }

    /** Sends the host a request, as the extension does through the reply messenger it was given. */
    public void send(int what, Bundle data) throws RemoteException {
        host.send(Message.obtain(null, what, data));
    }

    /** The messages received with the given code, oldest first. */
    public List<Bundle> received(int what) {
        List<Bundle> found = new ArrayList<>();
        for (Message message : received) {
            if (message.what == what) {
                found.add((Bundle) message.obj);
            }
        }
        return found;
    }
}
