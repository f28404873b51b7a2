/*
 * Supplies the app's idea of "now", with an optional minute offset taken from preferences, plus
 * formatting and parsing of dates and the text shown on order deadline clocks. getShiftedDate is
 * the single source behind getDate, getShiftedDateInMs, getShiftedCalendar and currentTimeMillis.
 * The day-boundary helpers and the today strings instead read the plain device clock. Display
 * formatting goes through format with Locale.US and a pattern picked by DateTimeType from
 * CommonPreferencesUtil. Deadline text chooses a normal, countdown or count-up display from a type
 * string.
 */
package com.av.ol.kitchenapp.utils;

import android.content.Context;

import com.av.ol.common.annotations.DateTimeType;
import com.av.ol.common.utils.CommonDebugUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.TimeShiftType;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;
import com.av.ol.kitchenapp.model.main.Order;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {

    /**
     * Pattern for dates stored in the database: 24-hour clock, zero-padded, no zone. Stored text
     * is therefore written and read in the device's default time zone.
     */
    private static final String SIMPLE_DATETIME_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";

    /**
     * Any shift type other than SHIFT_THE_TIME, or a zero difference, returns the unshifted device
     * time.
     */
    public static Date getShiftedDate() {
        final Date now = new Date();

        final int timeShiftType = PreferencesUtil.getTimeShiftType();

        switch (timeShiftType) {
            // type 2 shifts the clock by the stored minute difference
            case TimeShiftType.SHIFT_THE_TIME: {
                final int value = PreferencesUtil.getTimeShiftMinutesDiff();
                if (value != 0) {
                    // The 60000L literal makes the product a long, so a large minute count cannot
                    // overflow int; e.g. a difference of -15 moves the clock back 900000 ms.
                    now.setTime(now.getTime() + (value * 60000L));
                }
                return now;
            }
            default:
                break;
        }
        return now;
    }

    public static Date getDate() {
        return getShiftedDate();
    }

    public static long getShiftedDateInMs() {
        final Date date = getShiftedDate();
        return date.getTime();
    }

    public static Calendar getShiftedCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getShiftedDate());
        return calendar;
    }

    /**
     * Returns the same shifted value as getShiftedDateInMs, so callers using this instead of
     * System.currentTimeMillis follow the configured shift.
     */
    public static long currentTimeMillis() {
        return getShiftedDateInMs();
    }

    /**
     * Takes whole seconds since the epoch: parseDate multiplies by 1000, so 1 becomes 1000 ms.
     */
    public static Date parseJSONDateTime(final long dateTimeString) {
        return parseDate(dateTimeString);
    }

    //////////////
    // DECODING //
    //////////////

    private static Date parseDate(final long dateTimeLong) {
        // Zero or negative input means no date and gives null instead of the epoch.
        if (dateTimeLong > 0) {
            try {
                return new Date(dateTimeLong * 1000);
            } catch (final Exception e2) {
                log("### Failed to parse, v.2: " + dateTimeLong + " for format " + SIMPLE_DATETIME_FORMAT_STRING);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Compares year and day of year in the default time zone, ignoring the time of day. Both dates
     * must be non-null, since Calendar.setTime reads them.
     */
    static boolean isSameDay(final Date date1, final Date date2) {
        final Calendar calendar1 = Calendar.getInstance();
        final Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(date1);
        calendar2.setTime(date2);
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * The pattern comes from CommonPreferencesUtil for DATE_TIME_LONG; a null date yields null
     * through format.
     */
    public static String formatDateTimeToShow(Date date) {
        final String formatString = CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.DATE_TIME_LONG);
        return format(date, formatString);
    }

    static String formatTimeToShow(Date date) {
        final String formatString = CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.TIME_LONG);
        return format(date, formatString);
    }

    public static String formatTimeForOrderToShowWithDay(Date date) {
        if (date != null) {
            final String formatString = CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.DATE_TIME);
            return format(date, formatString);
        } else {
            return "";
        }
    }

    /**
     * Returns the empty string for a null date, whereas format itself would return null.
     */
    public static String formatTimeForOrderToShow(Date date) {
        if (date != null) {
            final String formatString = CommonPreferencesUtil.getDateTimeFormatterPattern(DateTimeType.TIME_SHORT);
            return format(date, formatString);
        } else {
            return "";
        }
    }


    /////////////
    // ENCODE  //
    /////////////

    public static String format(Date dateToFormat, String dateFormat) {
        // A null date or an empty pattern gives null. A new SimpleDateFormat is built on each call
        // because that class is not thread-safe. Locale.US keeps digits and month names
        // independent of the device language.
        if (dateToFormat != null && !CommonStringUtils.isEmpty(dateFormat)) {
            SimpleDateFormat df;
            Date date = new Date(dateToFormat.getTime());
            df = new SimpleDateFormat(dateFormat, Locale.US); // always Locale.US
            return df.format(date);
        } else {
            return null;
        }
    }

    public static String formatDbDateTime(Date date) {
        return format(date, SIMPLE_DATETIME_FORMAT_STRING);
    }

    static Date parseDbDateTime(final String dateTime) {
        return parseDbDateTime(dateTime, SIMPLE_DATETIME_FORMAT_STRING);
    }

    private static Date parseDbDateTime(final String dateTime,
                                        final String dateTimeFormatPattern) {
        // Empty text and the literal "null" in any letter case both give null, as does text that
        // does not match the pattern.
        if (!CommonStringUtils.isEmpty(dateTime) && !dateTime.toLowerCase().equals("null")) {
            final SimpleDateFormat dateTimeFormat =
                    new SimpleDateFormat(dateTimeFormatPattern, Locale.US);
            try {
                return dateTimeFormat.parse(dateTime);
            } catch (final ParseException e) {
                log("### Failed to parse, v.1: " + dateTime
                        + " for format " + dateTimeFormatPattern);
                return null;
            }
        } else {
            return null;
        }
    }

    private static void log(final String msg) {
        if (isDebug()) {
            CommonDebugUtils.print(msg);
        }
    }

    private static boolean isDebug() {
        return false;
    }

    /*
    ////////////////////////
    // RESPONSIVE CLOCKS //
    ///////////////////////
    */

    public static String calculateDeadline(ListVariablesHolder listVariablesHolder, Order order) {
        // Takes the display type, the current time, the context and the grouping flag from the
        // list holder, and the time-shift and deadline dates from the order.
        return calculateDeadlineWithDays(listVariablesHolder.context,
                listVariablesHolder.deadlineType,
                listVariablesHolder.dtNow,
                listVariablesHolder.hasEnabledGroupingOfFutureOrders,
                order.getPassedTimeShiftDate(),
                order.getDeadlineAt());
    }

    public static String calculateDeadlineWithDays(Context context,
                                                   String deadlineType,
                                                   Date dateNow,
                                                   boolean hasEnabledGroupingOfFutureOrders,
                                                   Date timeShiftDate,
                                                   Date deadlineDate) {
        // Type strings are matched exactly and case-sensitively, and an unknown type gives the
        // empty string. With grouping of future orders on, "Normal" always shows only the time.
        // Otherwise the day is added when the deadline falls on a different calendar day from
        // dateNow.
        if (deadlineType.equals("Normal")) {
            if (hasEnabledGroupingOfFutureOrders) {
                return DateUtils.formatTimeForOrderToShow(deadlineDate);
            } else {
                boolean isSameDay = DateUtils.isSameDay(dateNow, deadlineDate);

                if (isSameDay) {
                    return DateUtils.formatTimeForOrderToShow(deadlineDate);
                } else {
                    return DateUtils.formatTimeForOrderToShowWithDay(deadlineDate);
                }
            }

        } else if (deadlineType.equals("CountDown")) {
            return calculateCountDown(context, dateNow, deadlineDate);
        } else if (deadlineType.equals("CountUp")) {
            return calculateCountUp(context, timeShiftDate, deadlineDate);
        }
        return "";
    }

    /**
     * Same as calculateDeadlineWithDays but without the day check: "Normal" always shows only the
     * time, even for a deadline on another day.
     */
    public static String calculateDeadline(Context context, String deadlineType, Date dateNow, Date timeShiftDate, Date deadlineDate) {
        if (deadlineType.equals("Normal")) {
            return DateUtils.formatTimeForOrderToShow(deadlineDate);
        } else if (deadlineType.equals("CountDown")) {
            return calculateCountDown(context, dateNow, deadlineDate);
        } else if (deadlineType.equals("CountUp")) {
            return calculateCountUp(context, timeShiftDate, deadlineDate);
        }
        return "";
    }

    private static String calculateCountDown(Context context, Date countDownDate, Date date) {
        // The difference is now minus deadline in milliseconds, and toMinutes truncates toward
        // zero, so 90 seconds counts as 1 minute. Example: now 10:00 and deadline 10:25 give -25,
        // now is not after the deadline, so the text is "+" with 25. Now 10:30 gives "-" with 5,
        // and equal times give "+" with 0.
        long seconds = countDownDate.getTime() - date.getTime();
        int minutes = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(seconds)).intValue();
        return (countDownDate.after(date) ? "-" : "+") +
                context.getResources().getQuantityString(R.plurals.plural_time_minute_short,
                        Math.abs(minutes),
                        Math.abs(minutes));
    }

    private static String calculateCountUp(Context context, Date countUpDate, Date date) {
        return calculateCountUp(context, countUpDate.getTime(), date.getTime());
    }

    /**
     * Counts from the deadline to the order's time-shift point: 10:40 against a 10:25 deadline
     * gives 15. The sign is not stripped, so a time-shift point before the deadline yields a
     * negative count.
     */
    private static String calculateCountUp(Context context, long countUpTimeInMs, long timeInMs) {
        long seconds = countUpTimeInMs - timeInMs;
        int minutes = Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(seconds)).intValue();
        return context.getResources().getQuantityString(R.plurals.plural_time_minute_short,
                minutes,
                minutes);
    }

    public static Date getDateTodayNoon() {
        Calendar c = getCalendarTodayNoon();
        return c.getTime();
    }

    public static Calendar getCalendarTodayNoon() {
        return getCalendarTodayNoon(TimeZone.getDefault());
    }

    /**
     * Uses the device's local date but a fixed +0000 offset and a 00:00:00 time. MONTH is
     * zero-based, hence the +1, and %02d pads a month of 3 to "03".
     */
    public static String getTodayNoonAsString() {
         Calendar c = Calendar.getInstance();

        return c.get(Calendar.YEAR)
                + "-"
                + String.format(Locale.US, "%02d", (c.get(Calendar.MONTH)+1))
                + "-"
                + String.format(Locale.US, "%02d", (c.get(Calendar.DAY_OF_MONTH)))
                + "T00:00:00+0000";
    }

    /**
     * Same local date and format as getTodayNoonAsString, but with the last second of the day.
     */
    public static String getTodayNightAsString() {
        Calendar c = Calendar.getInstance();

        return c.get(Calendar.YEAR)
                + "-"
                + String.format(Locale.US, "%02d", (c.get(Calendar.MONTH)+1))
                + "-"
                + String.format(Locale.US, "%02d", (c.get(Calendar.DAY_OF_MONTH)))
                + "T23:59:59+0000";
    }

    /**
     * Day, month and year are copied from the default-zone clock, then the time fields are set to
     * their minimums. The result is 00:00:00.000 on today's default-zone date, expressed in
     * timeZone.
     */
    public static Calendar getCalendarTodayNoon(TimeZone timeZone) {
        Calendar now = Calendar.getInstance();

        Calendar threeNoon = Calendar.getInstance(timeZone);

        threeNoon.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        threeNoon.set(Calendar.WEEK_OF_MONTH, now.get(Calendar.WEEK_OF_MONTH));
        threeNoon.set(Calendar.MONTH, now.get(Calendar.MONTH));
        threeNoon.set(Calendar.YEAR, now.get(Calendar.YEAR));

        threeNoon.set(Calendar.HOUR_OF_DAY, threeNoon.getMinimum(Calendar.HOUR_OF_DAY));
        threeNoon.set(Calendar.MINUTE, threeNoon.getMinimum(Calendar.MINUTE));
        threeNoon.set(Calendar.SECOND, threeNoon.getMinimum(Calendar.SECOND));
        threeNoon.set(Calendar.MILLISECOND, threeNoon.getMinimum(Calendar.MILLISECOND));
        return threeNoon;
    }

    public static Date getDateTomorrowNoon() {
        Calendar c = getCalendarTomorrowNoon();
        return c.getTime();
    }

    /**
     * add rolls over the ends of months and years. The time is then set to 00:00:00.000, giving
     * the start of tomorrow in the default zone.
     */
    public static Calendar getCalendarTomorrowNoon() {
        Calendar threeNoon = Calendar.getInstance();

        threeNoon.add(Calendar.DATE, 1);

        threeNoon.set(Calendar.HOUR_OF_DAY, threeNoon.getMinimum(Calendar.HOUR_OF_DAY));
        threeNoon.set(Calendar.MINUTE, threeNoon.getMinimum(Calendar.MINUTE));
        threeNoon.set(Calendar.SECOND, threeNoon.getMinimum(Calendar.SECOND));
        threeNoon.set(Calendar.MILLISECOND, threeNoon.getMinimum(Calendar.MILLISECOND));

        return threeNoon;
    }

    public static Date getDateTodayNight() {
        Calendar c = getCalendarTodayNight();
        return c.getTime();
    }

    public static Calendar getCalendarTodayNight() {
        return getCalendarTodayNight(TimeZone.getDefault());
    }

    /**
     * Like getCalendarTodayNoon but with the maximum time fields, giving 23:59:59.999 on today's
     * default-zone date in timeZone.
     */
    public static Calendar getCalendarTodayNight(TimeZone timeZone) {
        Calendar now = Calendar.getInstance();

        Calendar threeNight = Calendar.getInstance(timeZone);
        threeNight.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        threeNight.set(Calendar.WEEK_OF_MONTH, now.get(Calendar.WEEK_OF_MONTH));
        threeNight.set(Calendar.MONTH, now.get(Calendar.MONTH));
        threeNight.set(Calendar.YEAR, now.get(Calendar.YEAR));

        threeNight.set(Calendar.HOUR_OF_DAY, threeNight.getMaximum(Calendar.HOUR_OF_DAY));
        threeNight.set(Calendar.MINUTE, threeNight.getMaximum(Calendar.MINUTE));
        threeNight.set(Calendar.SECOND, threeNight.getMaximum(Calendar.SECOND));
        threeNight.set(Calendar.MILLISECOND, threeNight.getMaximum(Calendar.MILLISECOND));

        return threeNight;
    }
}
