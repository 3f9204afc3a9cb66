/*
 * Callback that the confirm handler invokes after the chosen alarms are deleted.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.dialogs;

public interface DeleteListener {
    void onDeleted();
}
