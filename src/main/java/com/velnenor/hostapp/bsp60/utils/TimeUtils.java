package com.velnenor.hostapp.bsp60.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Some time utility functions.
 */
public class TimeUtils {

    private static final String TAG = TimeUtils.class.getSimpleName();

    /**
     * Adjust the given eventTime to local and convert it to seconds.
     *
     * @param eventTime The event time to convert.
     * @return the event time in local seconds.
     */
    public static int toLocalSeconds(long eventTime) {
        // The offset is in milliseconds and includes daylight saving at that instant. For example,
        // 3,600,000 ms in a UTC+1 zone gives 7,200 local seconds.
        int offset = TimeZone.getDefault().getOffset(eventTime);
        // The int result holds up to 2,147,483,647 seconds, so local times past early 2038 do not
        // fit.
        return (int)((eventTime + offset)/1000);
    }

    /**
     * Format time in user defined time format.
     * @param context Context used to determine the user's locale.
     * @param hour Hour of day in 24 hour format.
     * @param minutes Minutes.
     */
    public static String formatTime(Context context, int hour, int minutes) {
        // The date and seconds keep the current values. Only hour and minute matter, because the
        // patterns below show nothing else.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minutes);
        String altm;
        if (is24HourFormat(context)) {
            // The skeleton is reordered and punctuated for the locale, for example "HH:mm".
            altm = DateFormat.getBestDateTimePattern(Locale.getDefault(), "HHmm");
            altm = new SimpleDateFormat(altm).format(time.getTime());
        } else {
            // The "a" asks for an AM/PM marker, so 14:05 is shown with a PM marker rather than as
            // 14.
            altm = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hhmma");
            altm = new SimpleDateFormat(altm).format(time.getTime());
        }
        return altm;
    }

    /**
     * Check if we should use 24 or 12 hour format.
     *
     * @param context Used to determine if the format is 24 hour format.
     * @return true if we are using 24 hour format or false if we are using 12 hour format.
     */
    public static boolean is24HourFormat(Context context) {
        return DateFormat.is24HourFormat(context);
    }

}
