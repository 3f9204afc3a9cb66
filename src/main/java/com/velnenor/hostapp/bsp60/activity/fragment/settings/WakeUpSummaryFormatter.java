/*
 * Builds the smart wake-up summary text from the alarm list. Enabled alarms are collected, and up
 * to four lines are written, each made of repeat text and a formatted time. An empty result
 * becomes a grey message saying no alarms are set. Both MainSettingsFragment and SummaryUpdateTask
 * call it, so it may run on the main thread or on a background thread.
 */
package com.velnenor.hostapp.bsp60.activity.fragment.settings;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.velnenor.hostapp.bsp60.R;
import com.velnenor.hostapp.bsp60.accessory.Accessory;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarm;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpAlarmController;
import com.velnenor.hostapp.bsp60.activity.fragment.settings.wakeup.WakeUpController;
import com.velnenor.hostapp.bsp60.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class WakeUpSummaryFormatter {

    static CharSequence buildSummary(Context context, WakeUpController wakeUpController, Accessory accessoryManager) {
        WakeUpAlarmController wakeUpAlarmController = new WakeUpAlarmController(
                context.getApplicationContext(), wakeUpController, accessoryManager);

        StringBuilder summary = new StringBuilder();
        WakeUpAlarm[] alarms = wakeUpAlarmController.getAllAlarms();
        List<WakeUpAlarm> enabledAlarms = new ArrayList<WakeUpAlarm>();

        for (WakeUpAlarm alarm: alarms) {
            if (alarm.enabled) {
                enabledAlarms.add(alarm);
            }
        }

        // There are four slots at most, and when more than four alarms are enabled the fourth slot
        // holds a count instead. For example, six enabled alarms give three alarm lines and the
        // plus-more string formatted with 3, since 6 - 4 + 1 = 3 covers the alarms not shown.
        for (int i = 0; i < enabledAlarms.size() && i < 4; i++) {
            WakeUpAlarm alarm = enabledAlarms.get(i);
            if (alarm.enabled) {
                if (summary.length() > 0) {
                    summary.append("\n");
                }

                String timeString = TimeUtils.formatTime(context, alarm.hour, alarm.minute);
                CharSequence repeatTxt = wakeUpAlarmController.getRepeatText(alarm, false);
                // With no repeat text, the label depends on whether today's date at the alarm's
                // hour and minute is after now; the current seconds are kept. For example, at
                // 07:30:20 an alarm for 07:30 is not after the second reading of now, so it reads
                // as tomorrow.
                if (repeatTxt.length() == 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, alarm.hour);
                    calendar.set(Calendar.MINUTE, alarm.minute);

                    if (calendar.after(Calendar.getInstance())) {
                        repeatTxt = context.getResources().getString(R.string.summary_today);
                    } else {
                        repeatTxt = context.getResources().getString(R.string.summary_tomorrow);
                    }
                }

                if (i == 3 && enabledAlarms.size() > 4) {
                    summary.append(String.
                            format(context.getResources().getString(R.string.plus_x_more), (enabledAlarms.size() - 4 + 1)));
                } else {
                    summary.append(String.format("%s %s", repeatTxt, timeString));
                }
            }
        }

        // A non-empty summary is returned as a plain String; only the empty case carries a colour
        // span.
        if (summary.length() > 0) {
            return summary.toString();
        } else {
            SpannableString spanStr = SpannableString
                    .valueOf(context.getResources().getString(R.string.summary_no_alarms_set));
            int greyColour = Color.GRAY;
            spanStr.setSpan(new ForegroundColorSpan(greyColour), 0, spanStr.length(), 0);
            return spanStr;
        }
    }
}
