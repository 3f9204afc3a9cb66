package com.velnenor.hostapp.bsp60.extension;

import android.content.res.Resources;

import com.velnenor.hostapp.bsp60.extension.installation.config.ControlConfig;
import com.velnenor.logging.Logger;

/**
 * Responsible for creating instances of {@link Control}.
 */
public class ControlFactory {

    ExtensionEventListener eventListener;
    ExtensionBinder binder;
    static final Class logClass = ControlFactory.class;
    private AppIdFactory appIdFactory;

    /**
     * Creates a factory for control instances
     *
     * @param messageHandler    The message handler to set for created instances.
     * @param binder            The extension binder to set for created instances.
     * @param appIdFactory      The factory that creates the app id of each screen.
     */
    public ControlFactory(ExtensionMessageHandler messageHandler, ExtensionBinder binder, AppIdFactory appIdFactory) {
        this.eventListener = messageHandler;
        this.binder = binder;
        this.appIdFactory = appIdFactory;
    }

    /**
     * Creates a control
     *
     * @param extension     The extension the control belongs to
     * @param controlConfig The data for the control to be created
     * @return The created control
     */
    public static Control create(Extension extension, ControlConfig controlConfig) {
        // This static method ignores the factory's fields; every control gets only the extension
        // and its config values.
        resolveString(extension.getResources(), controlConfig.name);

        return new Control(extension,
                controlConfig.name,
                controlConfig.previewImage,
                controlConfig.startImage,
                controlConfig.launcherImage,
                controlConfig.label,
                controlConfig.singleInstance);
    }

    /**
     * Gets the name and resolves it if it is a resource id
     *
     * @param res        Resource bundle to use if the name is a resource id
     * @param nameOrId   Name of the control, or an id to the name
     * @return The resolved name
     */
    private static String resolveString(Resources res, String nameOrId) {

        String name = nameOrId;

        try {
            // A name such as "@123" is looked up as string resource 123. Any other name is
            // returned unchanged.
            if (name.startsWith("@")) {
                int id = Integer.parseInt(name.substring(1));
                name = res.getString(id);
            }
        } catch (Exception e) {
            Logger.logErrorFormattedThrowable(logClass, e, "Failed getting remote string %s", name);
            name = null;
        }
        return name;
    }

    /**
     * Creates a screen based on input control and adds listeners.
     *
     * @param control The {@link Control} that is to be represented as a screen.
     * @return The newly created screen.
     */
    public final AppScreen createScreen(Control control) {
        // Each screen gets the shared binder and a new id from the app id factory for the
        // control's target. The listener is attached before the screen is returned.
        AppScreen appScreen = new AppScreen(control, binder, appIdFactory.create(control.getTarget()));
        appScreen.addListener(eventListener);
        return appScreen;
    }
}
