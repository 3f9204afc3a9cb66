package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

/**
 * One day item of the repeat-days dialog. dayNumber is the Calendar day (Sunday = 1).
 */
public final class RepeatDay {
    public boolean selected;
    public final String name;
    public final int dayNumber;

    public RepeatDay(boolean selected, String name, int dayNumber) {
        this.selected = selected;
        this.name = name;
        this.dayNumber = dayNumber;
    }
}
