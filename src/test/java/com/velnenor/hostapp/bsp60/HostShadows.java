package com.velnenor.hostapp.bsp60;

import android.os.DropBoxManager;
import android.widget.TabHost;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDropBoxManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Shadows that let the device behave as a phone does where Robolectric's defaults differ. Every test
 * gets them (src/test/resources/robolectric.properties).
 */
public final class HostShadows {

    private HostShadows() {
    }

    /**
     * TabHost runs its own code: Robolectric's default puts the tab indicators into the TabHost
     * instead of its TabWidget and never switches tabs.
     */
    @Implements(TabHost.class)
    public static class Tabs extends ShadowViewGroup {
    }

    /** The tab spec keeps its own indicator and content too. */
    @Implements(TabHost.TabSpec.class)
    public static class Tab {
    }

    /**
     * The drop box takes two entries in the same millisecond, as the phone's does (Robolectric's
     * throws, on the paused clock that is every entry of a test).
     */
    @Implements(DropBoxManager.class)
    public static class DropBox extends ShadowDropBoxManager {
        private static long last;

        @Implementation
        protected void addText(String tag, String data) {
            synchronized (DropBox.class) {
                last = Math.max(ShadowSystem.currentTimeMillis(), last + 1);
                addData(tag, last, data.getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
