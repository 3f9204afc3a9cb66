/*
 * Reads an extension's XML configuration into an ExtensionConfig by walking the pull parser's
 * events until the end of the document. The minimum API version comes from the "extension" tag,
 * and the name, image and label attributes come from the first "control" tag; all of these are
 * read in the res-auto namespace. Any exception ends parsing, and the config filled so far is
 * still returned.
 */
package com.velnenor.hostapp.bsp60.extension.installation.config;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import com.velnenor.logging.Logger;

/**
 * The extension config parser reads configuration data from an xml tree.
 */
public class ExtensionConfigParser {

    private static final Class logTag = ExtensionConfigParser.class;

    /**
     * Reads the configuration data for the extension.
     * 
     * @param parser the xml source
     * @return the configuration data
     */
    public static ExtensionConfig parse(XmlPullParser parser) {
        ExtensionConfig config = new ExtensionConfig();

        try {
            // The walk starts at the parser's current event, so tags the parser has already moved
            // past are not seen.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String nodeName = parser.getName();
                    if ("extension".equals(nodeName)) {
                        parseExtension(parser, config);
                    }

                    // Only the first control tag is read, because any later one finds the list
                    // already holding an item.
                    if (config.controls.size() == 0 && "control".equals(nodeName)) {
                        ControlConfig control = new ControlConfig();
                        List<ControlConfig> items = config.controls;

                        String namespace = "http://schemas.android.com/apk/res-auto";

                        control.name = parser.getAttributeValue(namespace, "bsp60ControlName");
                        control.previewImage = parser.getAttributeValue(namespace,
                                "bsp60ControlPreviewImage");
                        control.startImage = parser.getAttributeValue(namespace,
                                "bsp60ControlStartImage");
                        control.launcherImage = parser.getAttributeValue(namespace,
                                "bsp60ControlLauncherImage");
                        control.label = parser.getAttributeValue(namespace, "bsp60ControlLabel");
                        // parseBoolean gives true only for "true" in any case; a missing attribute
                        // (null) gives false.
                        control.singleInstance = Boolean.parseBoolean(parser.getAttributeValue(
                                namespace, "bsp60ControlSingleInstance"));

                        items.add(control);
                    }
                }

                eventType = parser.next();
            }
        } catch (Exception e) {
            // The exception is only logged, so callers cannot tell a failed parse from a short
            // file, except that values may be missing.
            Logger.logErrorThrowable(logTag, "Error parsing extension config file", e);
        }
        return config;
    }

    private static ExtensionConfig parseExtension(XmlPullParser parser, ExtensionConfig config) {
        String namespace = "http://schemas.android.com/apk/res-auto";
        try {
            String attrValue = parser.getAttributeValue(namespace, "bsp60ExtensionMinApiVersion");
            // Integer.parseInt throws NumberFormatException for null as well, so both a missing
            // and a non-numeric attribute give 1; with no extension tag at all the field keeps its
            // default of 0.
            config.minApiVersion = Integer.parseInt(attrValue);
        } catch (NumberFormatException e) {
            config.minApiVersion = 1;
        }
        return config;
    }
}
