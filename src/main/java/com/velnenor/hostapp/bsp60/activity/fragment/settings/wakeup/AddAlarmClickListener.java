/*
 * Handles the add-alarm button of SmartWakeUpFragment. It warns when the accessory is
 * disconnected, opens a blank SetAlarmFragment while the list holds fewer alarms than the helper's
 * maximum, and otherwise shows a toast naming that maximum.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup;

import android.view.View;
import android.widget.Toast;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.activity.WakeUpActivity;

final class AddAlarmClickListener implements View.OnClickListener {
    final SmartWakeUpFragment owner;

    AddAlarmClickListener(SmartWakeUpFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (!owner.accessoryManager.isConnected()) {
            owner.showWarningDialog();
        } else if (owner.listView.getAdapter().getCount() < owner.alarmHelper.getMaxAlarms()) {
            if (owner.actionMode != null) {
                // Closes any open selection bar before leaving the list.
                owner.actionMode.finish();
            }
            ((WakeUpActivity)owner.getActivity()).showFragment(SetAlarmFragment.newInstance());
        } else {
            Toast.makeText(owner.getActivity(),
                    owner.getString(R.string.exceed_max_alarm_number, owner.alarmHelper.getMaxAlarms()),
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
