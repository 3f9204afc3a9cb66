package com.velnenor.hostapp.bsp60;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code, as on a phone: Robolectric's default shadow puts the tab
 * indicators into the TabHost instead of its TabWidget and never switches tabs. Register it with
 * {@link Spec}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** The tab spec keeps its own indicator and content too. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
