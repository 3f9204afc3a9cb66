package com.velnenor.hostapp.bsp60.activity;

/**
 * Representation of one list item in the About Activity.
 */
final class AboutItem {

    int id;

    String title;

    String subtitle;

    boolean selectable;

    boolean enabled;

    /**
     * New items start selectable and enabled. Callers change the fields directly.
     */
    public AboutItem(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.selectable = true;
        this.enabled = true;
    }
}
