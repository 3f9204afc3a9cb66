package com.velnenor.hostapp.bsp60.extension;

/**
 * Slots a screen posts on its observers bus (see {@link ScreenSlot}).
 */
final class ScreenEventType {
    /** The preview image changed. */
    static final int EVENT_TYPE_PREVIEW = 0;
    /** The start image changed. */
    static final int EVENT_TYPE_START = 1;
    /** The app icon held in fallbackIcon changed; ExtensionImageHandler ignores it. */
    static final int EVENT_TYPE_FALLBACK_ICON = 2;
    /** The image the extension displays (cachedIcon) changed. */
    static final int EVENT_TYPE_ICON = 3;

    private ScreenEventType() {
    }
}
