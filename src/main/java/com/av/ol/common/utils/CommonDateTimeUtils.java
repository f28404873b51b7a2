/*
 * Formats and parses dates and times using six display patterns per country.
 * fillFormattersByCountryCode writes them through CommonPreferencesUtil into numbered slots, and
 * the getXxxFormatter methods read those slots back on every call. The display helpers take epoch
 * seconds or milliseconds, build a Date and format it with one stored pattern, so their output
 * changes as soon as a new country's patterns are stored. ISO-8601 input goes through
 * parseStringToDate, which rewrites the UTC designator and the offset colon before
 * SimpleDateFormat parses it, while both toISO8601String methods write UTC text with milliseconds.
 * Other helpers split millisecond differences into days, hours, minutes and seconds for resource
 * strings, guess a number's unit from its size, and report clock settings and debug time data.
 */
package com.av.ol.common.utils;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import com.av.ol.common.R;
import com.av.ol.common.annotations.CountryCode;
import com.av.ol.common.annotations.DateTimeType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Only static members: the one piece of changing state its methods depend on is the set of
 * patterns kept through CommonPreferencesUtil, and every formatter is a new SimpleDateFormat built
 * per call, so no formatter instance is shared between callers or threads.
 */
public class CommonDateTimeUtils {
    /**
     * Log tag used by getTimeData and parseDbDateTime when they report a failure.
     */
    private static final String TAG = "CommonDateTimeUtils";
    /**
     * Default pattern for parseDbDateTime, with a 24-hour clock field, so a database value such as
     * "2024-03-05 14:30:00" parses to 14:30 on 5 March 2024 in the device's default time zone.
     */
    public final static String SIMPLE_DATETIME_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";


    /**
     * Compares type against the DateTimeType constants in order and returns the first match. Each
     * branch reads its pattern from preferences at call time, so the result follows the most
     * recent fillFormattersByCountryCode call.
     */
    public static SimpleDateFormat getFormatterForType(int type) {
        if (type == DateTimeType.DATE_TIME) {
            return getDateTimeFormatter();
        } else if (type == DateTimeType.DATE_TIME_LONG) {
            return getDateTimeLongFormatter();
        } else if (type == DateTimeType.DATE_LONG) {
            return getDateLongFormatter();
        } else if (type == DateTimeType.DATE_SHORT) {
            return getDateShortFormatter();
        } else if (type == DateTimeType.TIME_LONG) {
            return getTimeLongFormatter();
        } else if (type == DateTimeType.TIME_SHORT) {
            return getTimeShortFormatter();
        }

        // Any int that matches none of the six constants gets the same formatter as
        // DateTimeType.DATE_TIME, so a wrong type value still yields a usable date-and-time
        // formatter.
        return getDateTimeFormatter();
    }

    /**
     * Get SimpleDateFormat of date and time format from the stored pattern
     *
     * @return SimpleDateFormat
     */
    public static SimpleDateFormat getDateTimeFormatter() {
        // The default locale is read on each call. It decides the month names that patterns with
        // MMM or MMMM print, such as the GR and IN date-time patterns.
        return getDateTimeFormatter(Locale.getDefault());
    }

    /**
     * Slot 0 is the slot fillFormattersByCountryCode fills from dateTimeFormatterPattern. With the
     * GB patterns, 14:30 on 5 March 2024 prints as "05/03/2024, 14:30". The new formatter uses the
     * default time zone.
     */
    public static SimpleDateFormat getDateTimeFormatter(Locale locale) {
        String formatterPattern = CommonPreferencesUtil.getDateTimeFormatterPattern(0);
        // An unreadable stored pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException, and a null pattern throws NullPointerException. Neither is
        // caught here, so both reach the caller.
        return new SimpleDateFormat(formatterPattern, locale);
    }

    public static SimpleDateFormat getDateTimeLongFormatter() {
        return getDateTimeLongFormatter(Locale.getDefault());
    }

    public static SimpleDateFormat getDateTimeLongFormatter(Locale locale) {
        // Slot 5 holds the date-time pattern with seconds. With the US patterns, 14:30:07 on 5
        // March 2024 prints as "3/5/2024, 14:30:07".
        String formatterPattern = CommonPreferencesUtil.getDateTimeFormatterPattern(5);
        return new SimpleDateFormat(formatterPattern, locale);
    }

    /**
     * Get SimpleDateFormat of date format from the stored pattern
     *
     * @return
     */
    public static SimpleDateFormat getDateLongFormatter() {
        return getDateLongFormatter(Locale.getDefault());
    }

    public static SimpleDateFormat getDateLongFormatter(Locale locale) {
        // Slot 1 holds the date with year and no time. With the DE pattern "dd.MM.yyyy", 5 March
        // 2024 prints as "05.03.2024".
        String formatterPattern =  CommonPreferencesUtil.getDateTimeFormatterPattern(1);
        return new SimpleDateFormat(formatterPattern, locale);
    }

    public static SimpleDateFormat getDateShortFormatter() {
        return getDateShortFormatter(Locale.getDefault());
    }

    public static SimpleDateFormat getDateShortFormatter(Locale locale) {
        // Slot 2 holds day and month without year. With the FR pattern "dd/MM", 5 March prints as
        // "05/03".
        String formatterPattern = CommonPreferencesUtil.getDateTimeFormatterPattern(2);
        return new SimpleDateFormat(formatterPattern, locale);
    }

    /**
     * Get SimpleDateFormat of time format from the stored pattern
     *
     * @return
     */
    public static SimpleDateFormat getTimeLongFormatter() {
        return getTimeLongFormatter(Locale.getDefault());
    }

    public static SimpleDateFormat getTimeLongFormatter(Locale locale) {
        // Slot 3 holds the time with seconds. Every country block in fillFormattersByCountryCode
        // stores "HH:mm:ss" here, so a stored value prints a 24-hour time such as "14:30:07".
        String formatterPattern = CommonPreferencesUtil.getDateTimeFormatterPattern(3);
        return new SimpleDateFormat(formatterPattern, locale);
    }

    public static SimpleDateFormat getTimeShortFormatter() {
        return getTimeShortFormatter(Locale.getDefault());
    }

    public static SimpleDateFormat getTimeShortFormatter(Locale locale) {
        // Slot 4 holds hours and minutes. Every country block stores "HH:mm", so 2:30 pm prints as
        // "14:30".
        String formatterPattern = CommonPreferencesUtil.getDateTimeFormatterPattern(4);
        return new SimpleDateFormat(formatterPattern, locale);
    }

    /**
     * Stores date and time patterns for the given country code.
     * Later matches override earlier ones; nothing is stored unless all six patterns are set.
     */
    public static void fillFormattersByCountryCode(String countryCode){
        // All six start as null. A code that no block matches therefore fails the final non-empty
        // check and leaves the patterns stored earlier untouched.
        String dateTimeFormatterPattern = null;
        String dateTimeLongFormatterPattern = null;
        String dateLongFormatterPattern = null;
        String dateShortFormatterPattern = null;
        String timeLongFormatterPattern = null;
        String timeShortFormatterPattern = null;

        // The country string is first mapped to a CountryCode int. Every block below compares only
        // that int, so spelling or case in the raw string matters only to
        // getCountryCodeAsAnnotation.
        int countryCodeStrInt = CommonCountryUtils.getCountryCodeAsAnnotation(countryCode);

        // Each block is a plain if, not else-if, so every block is tested in order and a later
        // match overwrites what an earlier one set. AL puts the year first, so 14:30 on 5 March
        // 2024 prints as "2024-03-05, 14:30".
        if (countryCodeStrInt == CountryCode.AL){
            dateTimeFormatterPattern = "yyyy-MM-dd, HH:mm";
            dateTimeLongFormatterPattern = "yyyy-MM-dd, HH:mm:ss";
            dateLongFormatterPattern = "yyyy-MM-dd";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // AE and its seven regional constants share one set of patterns, so any of the eight
        // stores "dd/MM/yyyy, HH:mm" and the matching day-first variants.
        if (countryCodeStrInt == CountryCode.AE ||
                countryCodeStrInt == CountryCode.AE_AJ ||
                countryCodeStrInt == CountryCode.AE_AZ ||
                countryCodeStrInt == CountryCode.AE_DU ||
                countryCodeStrInt == CountryCode.AE_FU ||
                countryCodeStrInt == CountryCode.AE_RK ||
                countryCodeStrInt == CountryCode.AE_SH ||
                countryCodeStrInt == CountryCode.AE_UQ){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.AR){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // AU and its eight regional constants share patterns that pad the day in slot 0 but not in
        // slots 1, 2 and 5. 5 March 2024 shows as "05/03/2024, 14:30" as a date-time but
        // "5/03/2024" as a long date.
        if (countryCodeStrInt == CountryCode.AU ||
                countryCodeStrInt == CountryCode.AU_NSW ||
                countryCodeStrInt == CountryCode.AU_QLD ||
                countryCodeStrInt == CountryCode.AU_SA ||
                countryCodeStrInt == CountryCode.AU_TAS ||
                countryCodeStrInt == CountryCode.AU_VIC ||
                countryCodeStrInt == CountryCode.AU_WA ||
                countryCodeStrInt == CountryCode.AU_ACT ||
                countryCodeStrInt == CountryCode.AU_NT){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.AT){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // BE is matched by this block and the next with identical values, so the stored result is
        // the same as with either block alone.
        if (countryCodeStrInt == CountryCode.BE){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.BE){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // The BG long date and date-time patterns use unpadded M and d, so 5 March 2024 gives
        // "2024-3-5", while the slot 0 pattern pads both: "2024-03-05, 14:30".
        if (countryCodeStrInt == CountryCode.BG){
            dateTimeFormatterPattern = "yyyy-MM-dd, HH:mm";
            dateTimeLongFormatterPattern = "yyyy-M-d, HH:mm:ss";
            dateLongFormatterPattern = "yyyy-M-d";
            dateShortFormatterPattern = "M-d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.BH){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.BA){
            dateTimeFormatterPattern = "yyyy-MM-dd, HH:mm";
            dateTimeLongFormatterPattern = "yyyy-MM-dd, HH:mm:ss";
            dateLongFormatterPattern = "yyyy-MM-dd";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // The single-letter d and M in the BY long and short patterns give "5.3.2024" and "5.3"
        // for 5 March. Slot 0 keeps two digits.
        if (countryCodeStrInt == CountryCode.BY){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.BO){
            dateTimeFormatterPattern = "dd-MM-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd-MM-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd-MM-yyyy";
            dateShortFormatterPattern = "dd-MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.BR){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // CA is matched here and again in the next block. The later block runs last, so the stored
        // slot 0 pattern is the day-first "dd/MM/yyyy, HH:mm", not this year-first one.
        if (countryCodeStrInt == CountryCode.CA){
            dateTimeFormatterPattern = "yyyy-MM-dd, HH:mm";
            dateTimeLongFormatterPattern = "yyyy-MM-dd, HH:mm:ss";
            dateLongFormatterPattern = "yyyy-MM-dd";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CA){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // CH is matched by three consecutive blocks that all assign the same dotted day-first
        // values, so the stored patterns are "dd.MM.yyyy, HH:mm" and its variants.
        if (countryCodeStrInt == CountryCode.CH){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CH){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CH){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CL){
            dateTimeFormatterPattern = "dd-MM-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd-MM-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd-MM-yyyy";
            dateShortFormatterPattern = "dd-MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // CN gets the same patterns as BG: unpadded year-first long dates such as "2024-3-5" and a
        // padded slot 0 pattern.
        if (countryCodeStrInt == CountryCode.CN){
            dateTimeFormatterPattern = "yyyy-MM-dd, HH:mm";
            dateTimeLongFormatterPattern = "yyyy-M-d, HH:mm:ss";
            dateLongFormatterPattern = "yyyy-M-d";
            dateShortFormatterPattern = "M-d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CO){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CR){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CY){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.CZ){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.DE){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.DK){
            dateTimeFormatterPattern = "dd-MM-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd-MM-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd-MM-yyyy";
            dateShortFormatterPattern = "dd-MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // DO is month-first, so 14:30 on 5 March 2024 prints as "03/05/2024, 14:30" and the short
        // date as "03/05".
        if (countryCodeStrInt == CountryCode.DO){
            dateTimeFormatterPattern = "MM/dd/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "MM/dd/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "MM/dd/yyyy";
            dateShortFormatterPattern = "MM/dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.DZ){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.EC){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.EG){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // ES matches this block and the next. The next one wins, so the stored long patterns pad
        // the day ("dd/MM/yyyy, HH:mm:ss"), unlike the "d/MM/yyyy" set here.
        if (countryCodeStrInt == CountryCode.ES){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.ES){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // EE mixes widths: the short date "d.M" prints "5.3" for 5 March, while the long date
        // "d.MM.yyyy" prints "5.03.2024".
        if (countryCodeStrInt == CountryCode.EE){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.MM.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.FI){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.FR){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.GB){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // MMM prints a month abbreviation in the formatter's locale. Through getDateTimeFormatter
        // with Locale.US, 5 March 2024 gives "05/Mar/2024, 14:30", but formatters built with
        // another default locale print other text.
        if (countryCodeStrInt == CountryCode.GR){
            dateTimeFormatterPattern = "dd/MMM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/M/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/M/yyyy";
            dateShortFormatterPattern = "d/M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.GT){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // The dots are literal text in SimpleDateFormat, so the HK slot 0 pattern prints
        // "2024.03.05., 14:30" for 14:30 on 5 March 2024.
        if (countryCodeStrInt == CountryCode.HK){
            dateTimeFormatterPattern = "yyyy.MM.dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy.M.d., HH:mm:ss";
            dateLongFormatterPattern = "yyyy-MM-d";
            dateShortFormatterPattern = "M.d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.HN){
            dateTimeFormatterPattern = "MM-dd-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "MM-dd-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "MM-dd-yyyy";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.HR){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // The trailing dot after dd is literal, so the HU long date for 5 March 2024 prints as
        // "2024.03.05.".
        if (countryCodeStrInt == CountryCode.HU){
            dateTimeFormatterPattern = "yyyy.MM.dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy.MM.dd., HH:mm:ss";
            dateLongFormatterPattern = "yyyy.MM.dd.";
            dateShortFormatterPattern = "MM.dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.ID){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // IN also matches the next block, which runs later. The full month name pattern
        // "dd.MMMM.yyyy" set here is therefore never stored, and the next block's "dd/MMM/yyyy,
        // HH:mm" is stored instead.
        if (countryCodeStrInt == CountryCode.IN){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MMMM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // This block's values are the ones stored for IN. Slot 0 prints "05/Mar/2024, 14:30" under
        // Locale.US, and slot 5 prints "5/3/2024, 14:30:07".
        if (countryCodeStrInt == CountryCode.IN){
            dateTimeFormatterPattern = "dd/MMM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/M/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/M/yyyy";
            dateShortFormatterPattern = "d/M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // IE is matched here and in the next block with identical values, so either one alone
        // gives the same stored patterns.
        if (countryCodeStrInt == CountryCode.IE){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.IE){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.IQ){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.IS){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.IL){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.IT){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.JO){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // JP also matches the next block, which runs later, so the slash patterns set here are
        // overwritten by the dotted "yyyy.MM.dd." set before anything is stored.
        if (countryCodeStrInt == CountryCode.JP){
            dateTimeFormatterPattern = "yyyy/MM/dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy/MM/dd, HH:mm:ss";
            dateLongFormatterPattern = "yyyy/MM/dd";
            dateShortFormatterPattern = "MM/dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.JP){
            dateTimeFormatterPattern = "yyyy.MM.dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy.MM.dd., HH:mm:ss";
            dateLongFormatterPattern = "yyyy.MM.dd.";
            dateShortFormatterPattern = "MM.dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // KR uses unpadded month and day with trailing dots, so the long date for 5 March 2024
        // prints as "2024.3.5.".
        if (countryCodeStrInt == CountryCode.KR){
            dateTimeFormatterPattern = "yyyy.MM.dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy.M.d., HH:mm:ss";
            dateLongFormatterPattern = "yyyy.M.d.";
            dateShortFormatterPattern = "M.d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.KW){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.LB){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.LY){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.LT){
            dateTimeFormatterPattern = "yyyy.MM.dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy.M.d., HH:mm:ss";
            dateLongFormatterPattern = "yyyy.M.d.";
            dateShortFormatterPattern = "M.d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.LU){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // LU's second block runs after the slash-based one above, so the stored LU patterns are
        // dotted, for example "05.03.2024, 14:30".
        if (countryCodeStrInt == CountryCode.LU){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // The LV slot 5 pattern orders year, day, month without padding, so 14:30:07 on 5 March
        // 2024 prints as "2024.5.3, 14:30:07". The slot 2 pattern gives "5.3".
        if (countryCodeStrInt == CountryCode.LV){
            dateTimeFormatterPattern = "yyyy.MM.dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy.d.M, HH:mm:ss";
            dateLongFormatterPattern = "yyyy.MM.dd.";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.MA){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.MX){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.MK){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.MT){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // MT is matched here and in the block above with the same values, so the stored result
        // does not depend on which one ran last.
        if (countryCodeStrInt == CountryCode.MT){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.ME){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.MY){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.NI){
            dateTimeFormatterPattern = "MM-dd-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "MM-dd-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "MM-dd-yyyy";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // NL's unpadded dash patterns print 5 March 2024 as "5-3-2024" for the long date and "5-3"
        // for the short date.
        if (countryCodeStrInt == CountryCode.NL){
            dateTimeFormatterPattern = "dd-MM-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d-M-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d-M-yyyy";
            dateShortFormatterPattern = "d-M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.NO){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // NO's second block repeats the first block's values, so the stored patterns are
        // "dd.MM.yyyy, HH:mm" and its variants either way.
        if (countryCodeStrInt == CountryCode.NO){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.NZ){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.OM){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.PA){
            dateTimeFormatterPattern = "MM/dd/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "MM/dd/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "MM/dd/yyyy";
            dateShortFormatterPattern = "MM/dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.PE){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // PH is month-first with unpadded long forms: "3/5/2024" for the long date, "03/05/2024,
        // 14:30" for slot 0.
        if (countryCodeStrInt == CountryCode.PH){
            dateTimeFormatterPattern = "MM/dd/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "M/d/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "M/d/yyyy";
            dateShortFormatterPattern = "M/d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.PL){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.PR){
            dateTimeFormatterPattern = "MM-dd-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "MM-dd-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "MM-dd-yyyy";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.PT){
            dateTimeFormatterPattern = "dd-MM-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd-MM-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd-MM-yyyy";
            dateShortFormatterPattern = "dd-MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.PY){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.QA){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.RO){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.RU){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SA){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // CZ is matched here a second time, with the same values as its earlier block, so the
        // stored CZ patterns are unchanged by this block.
        if (countryCodeStrInt == CountryCode.CZ){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SD){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SG){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // SG also matched the block above. This later month-first block wins, so the stored SG
        // slot 0 pattern is "MM/dd/yyyy, HH:mm", giving "03/05/2024, 14:30".
        if (countryCodeStrInt == CountryCode.SG){
            dateTimeFormatterPattern = "MM/dd/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "M/d/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "M/d/yyyy";
            dateShortFormatterPattern = "M/d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SV){
            dateTimeFormatterPattern = "MM-dd-yyyy, HH:mm";
            dateTimeLongFormatterPattern = "MM-dd-yyyy, HH:mm:ss";
            dateLongFormatterPattern = "MM-dd-yyyy";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.RS){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SK){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SI){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d.M.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d.M.yyyy";
            dateShortFormatterPattern = "d.M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SE){
            dateTimeFormatterPattern = "yyyy-MM-dd, HH:mm";
            dateTimeLongFormatterPattern = "yyyy-MM-dd, HH:mm:ss";
            dateLongFormatterPattern = "yyyy-MM-dd";
            dateShortFormatterPattern = "MM-dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.SY){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // TH also matches the next block, which runs later, so these slash patterns are replaced
        // by the dotted "dd.MM.yyyy" set before storing.
        if (countryCodeStrInt == CountryCode.TH){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "d/M/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "d/MM/yyyy";
            dateShortFormatterPattern = "d/M";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.TH){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.TN){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.TR){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // The TW slot 0 pattern keeps a literal dot after the day, giving "2024/03/05., 14:30".
        // The long date drops padding: "2024/3/5".
        if (countryCodeStrInt == CountryCode.TW){
            dateTimeFormatterPattern = "yyyy/MM/dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy/M/d, HH:mm:ss";
            dateLongFormatterPattern = "yyyy/M/d";
            dateShortFormatterPattern = "M/d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.UA){
            dateTimeFormatterPattern = "dd.MM.yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd.MM.yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd.MM.yyyy";
            dateShortFormatterPattern = "dd.MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.UY){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // US matches this block and the next. The next block does not assign
        // dateTimeFormatterPattern, so slot 0 keeps "MM/dd/yyyy, HH:mm" from here and all six
        // values are non-empty when storing.
        if (countryCodeStrInt == CountryCode.US){
            dateTimeFormatterPattern = "MM/dd/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "M/d/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "M/d/yyyy";
            dateShortFormatterPattern = "M/d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // This later US block re-assigns five of the six values with the same strings, so the
        // stored US set is this one plus the slot 0 pattern from the block above.
        if (countryCodeStrInt == CountryCode.US){
            dateTimeLongFormatterPattern = "M/d/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "M/d/yyyy";
            dateShortFormatterPattern = "M/d";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.VE){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.VN){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        if (countryCodeStrInt == CountryCode.YE){
            dateTimeFormatterPattern = "dd/MM/yyyy, HH:mm";
            dateTimeLongFormatterPattern = "dd/MM/yyyy, HH:mm:ss";
            dateLongFormatterPattern = "dd/MM/yyyy";
            dateShortFormatterPattern = "dd/MM";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // The ZA slot 0 pattern keeps a literal dot after the day, so 14:30 on 5 March 2024 prints
        // as "2024/03/05., 14:30". The long date is "2024/03/05".
        if (countryCodeStrInt == CountryCode.ZA){
            dateTimeFormatterPattern = "yyyy/MM/dd., HH:mm";
            dateTimeLongFormatterPattern = "yyyy/MM/dd, HH:mm:ss";
            dateLongFormatterPattern = "yyyy/MM/dd";
            dateShortFormatterPattern = "MM/dd";
            timeLongFormatterPattern = "HH:mm:ss";
            timeShortFormatterPattern = "HH:mm";
        }

        // Patterns are stored only when all six are non-empty. A code that no block matches, or
        // one leaving any value empty, writes nothing. The slots written here are the ones the
        // getters read: 0 date-time, 5 date-time with seconds, 1 long date, 2 short date, 3 long
        // time and 4 short time.
        if (!CommonStringUtils.isEmpty(dateTimeFormatterPattern) && !CommonStringUtils.isEmpty(dateTimeLongFormatterPattern) &&
                !CommonStringUtils.isEmpty(dateLongFormatterPattern) && !CommonStringUtils.isEmpty(dateShortFormatterPattern) &&
                !CommonStringUtils.isEmpty(timeLongFormatterPattern) && !CommonStringUtils.isEmpty(timeShortFormatterPattern)){
            //default
            CommonPreferencesUtil.setDateTimeFormatterPattern(0, dateTimeFormatterPattern);
            //default long
            CommonPreferencesUtil.setDateTimeFormatterPattern(5, dateTimeLongFormatterPattern);
            //date long
            CommonPreferencesUtil.setDateTimeFormatterPattern(1, dateLongFormatterPattern);
            //date short
            CommonPreferencesUtil.setDateTimeFormatterPattern(2, dateShortFormatterPattern);
            //time long
            CommonPreferencesUtil.setDateTimeFormatterPattern(3, timeLongFormatterPattern);
            //time short
            CommonPreferencesUtil.setDateTimeFormatterPattern(4, timeShortFormatterPattern);
        }
    }



    /**
     * Parse ISO-8601 string (2010-10-15T09:27:37Z) to java.util.Date object
     *
     * @param iso8601String
     * @return
     */
    public static Date iso8601ToDate(String iso8601String) {
        // When isEmpty reports the input empty, null is returned without any parse attempt. Any
        // other failure also ends as null, from parseStringToDate.
        if (CommonStringUtils.isEmpty(iso8601String)) {
            return null;
        }

        // With "2010-10-15T09:27:37Z", parseStringToDate rewrites the text to
        // "2010-10-15T09:27:37+0000" before parsing, and the result is the instant
        // 1,287,134,857,000 ms after the epoch.
        return parseStringToDate(iso8601String, "yyyy-MM-dd'T'HH:mm:ssZ", true);
    }

    /**
     * returnOneIfFail picks the failure marker. Without it every failure returns 0. With it, empty
     * input returns 1, and unparseable input returns 1 only when longer than five characters, else
     * 0. A parsed "2010-10-15T09:27:37Z" returns 1,287,134,857.
     */
    public static long iso8601ToSeconds(String isoTime, boolean returnOneIfFail) {
        if (CommonStringUtils.isEmpty(isoTime)) {
            if (returnOneIfFail) {
                return 1;
            } else {
                return 0;
            }
        }

        // The Calendar only turns the parsed Date back into milliseconds. setTime followed by
        // getTimeInMillis gives the same instant as dateTime.getTime().
        Calendar cal = GregorianCalendar.getInstance();
        Date dateTime = parseStringToDate(isoTime, "yyyy-MM-dd'T'HH:mm:ssZ", true);
        if (dateTime == null) {
            if (!returnOneIfFail) {
                return 0;
            } else {
                // Parse failures are split by length here: "abc" returns 0, while a longer
                // unparseable string such as "2010-10-15" returns 1.
                if (!CommonStringUtils.isEmpty(isoTime) && isoTime.length() > 5) {
                    return 1;
                }
                return 0;
            }
        }
        cal.setTime(dateTime);

        // The ISO pattern has no fraction field, so a parsed instant has zero milliseconds and the
        // division by 1000 is exact, e.g. 1,287,134,857,000 becomes 1,287,134,857.
        return cal.getTimeInMillis() / 1000;
    }

    /**
     * Returns 0 for empty input and for parse failure. A successfully parsed
     * "1970-01-01T00:00:00Z" also returns 0, so 0 alone does not show whether parsing worked.
     */
    public static long iso8601ToMilliseconds(String isoTime) {
        if (CommonStringUtils.isEmpty(isoTime)) {
            return 0;
        }

        Date dateTime = parseStringToDate(isoTime, "yyyy-MM-dd'T'HH:mm:ssZ", true);

        if (dateTime == null) {
            return 0;
        }

        return dateTime.getTime();
    }


    /**
     * Returns null on any exception, including a null stringDate, a malformed format pattern, or
     * text that does not match. When isIso is false, the text is parsed as given, with no
     * rewriting.
     */
    public static Date parseStringToDate(String stringDate, String format, boolean isIso) {
        String dateString = stringDate;

        try {
            if (isIso) {
                // Replace 'Z' with an explicit offset.
                dateString = dateString.replace("Z", "+00:00");
                try {
                    // For "2010-10-15T09:27:37+00:00", indices 19 to 24 hold "+00:00", so removing
                    // index 22 drops the colon and gives "+0000", the form the Z pattern letter
                    // parses. Text shorter than 23 characters makes substring throw.
                    dateString = dateString.substring(0, 22) + dateString.substring(23);  // to get rid of the ":"
                } catch (IndexOutOfBoundsException e) {
                    // Text too short to have the offset colon at index 22 ends here as null,
                    // before any parse attempt.
                    return null;

                }
            }

            // Locale.US keeps parsing of digits and any month text independent of the device
            // locale. When the text carries an offset, that offset, not the default time zone,
            // fixes the instant.
            SimpleDateFormat simpleDateFormatter = new SimpleDateFormat(format, Locale.US);
            // parse(String) reads from the start of the text and may ignore trailing characters.
            // It throws ParseException when the start does not match, and the catch below turns
            // that into null.
            Date convertedDate = simpleDateFormatter.parse(dateString);

            return convertedDate;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each call returns a new Calendar at the current moment in the default time zone and locale,
     * so callers may change it without affecting others.
     */
    public static Calendar getToday() {
        return Calendar.getInstance();
    }

    /** Delay until next minute starts */
    public static long getNextMinuteDelay() {
        // current is read before tempCal, so the result measures from the earlier reading to the
        // next whole minute.
        Calendar current = Calendar.getInstance();
        Calendar tempCal = Calendar.getInstance();
        // add rolls across hours and days, and the seconds and milliseconds are then zeroed. At
        // 10:15:42.300 the target is 10:16:00.000 and the delay is 17,700 ms. At 23:59:30 the
        // target is midnight of the next day.
        tempCal.add(Calendar.MINUTE, 1);
        tempCal.set(Calendar.SECOND, 0);
        tempCal.set(Calendar.MILLISECOND, 0);

        return tempCal.getTimeInMillis() - current.getTimeInMillis();
    }

    /**
     * Convert timestamp to ISO-8601
     *
     * @param timeInMs - timestamp to convert
     * @return ISO-8601 formatted string
     */
    public static String toISO8601String(long timeInMs) {
        // Formats in UTC with a literal Z and three-digit milliseconds: 0 gives
        // "1970-01-01T00:00:00.000Z", and 1,287,134,857,250 gives "2010-10-15T09:27:37.250Z",
        // whatever the device time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(timeInMs));
    }

    /**
     * Convert java.util.Date object to ISO-8601 string
     *
     * @param date - Date object to convert
     * @return ISO-8601 formatted string
     */
    public static String toISO8601String(Date date) {
        // Same UTC output as the timestamp overload. The zone is set on the formatter, so the
        // Date's instant is printed as UTC time, not local time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(date);
    }

    /**
     * Formats a timestamp in seconds or milliseconds with the stored date-time pattern
     *
     * @param intDate epoch time in seconds or milliseconds
     * @return
     */
    public static String formatPrintDateTime(long intDate) {
        // Uses the default locale, which decides month names when the stored slot 0 pattern
        // contains MMM.
        return formatPrintDateTime(Locale.getDefault(), intDate);
    }

    /**
     * Formats a timestamp in seconds or milliseconds with the stored date-time pattern
     *
     * @param regionalLocal user region local
     * @param intDate epoch time in seconds or milliseconds
     * @return
     */
    public static String formatPrintDateTime(Locale regionalLocal, long intDate) {
        // Uses the slot 0 pattern with the given locale, so only the month names and similar text
        // change between locales, not the field order.
        SimpleDateFormat sdf = CommonDateTimeUtils.getDateTimeFormatter(regionalLocal);
        // convertToMilliseconds guesses the unit from size: 1,700,000,000 is below 1e10 and is
        // multiplied by 1000, while 1,700,000,000,000 is kept, so both print the same moment.
        return sdf.format(new Date(convertToMilliseconds(intDate)));
    }

    /**
     * Generates verbose datetime info for debugging. Format: HH:mm:ss, Month name,
     * Year
     *
     * @return
     */
    public static String getTimeData() {
        // The builder is declared outside the try, so on an exception the text appended so far is
        // still returned by the final statement.
        StringBuilder builder = new StringBuilder();
        try {
            // MMMM prints the full month name in the default locale, so the first line reads like
            // "14:30:07, 05.March.2024" under an English locale.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "HH:mm:ss, dd.MMMM.yyyy", Locale.getDefault());
            Date today = new Date();
            builder.append("\nTime - ");
            builder.append(formatter.format(today));
            builder.append("\nTime in ms - ");
            builder.append(today.getTime());
            builder.append("\nMillis - ");
            // currentThreadTimeMillis is the CPU time used by the calling thread, not a wall-clock
            // time. getDebugDate still prints it as a clock time of day.
            builder.append(getDebugDate(SystemClock.currentThreadTimeMillis()));
            builder.append("\nMillis boot - ");
            // elapsedRealtime counts milliseconds since boot including deep sleep, and
            // uptimeMillis counts since boot without deep sleep, so a gap between the two shows
            // time spent asleep.
            builder.append(getDebugDate(SystemClock.elapsedRealtime()));
            builder.append("\nMillis uptime - ");
            builder.append(getDebugDate(SystemClock.uptimeMillis()));

            TimeZone defTz = java.util.TimeZone.getDefault();
            if (defTz != null) {
                builder.append("\nTimezone ID - ").append(defTz.getID());
                builder.append("\nTimezone DisplayName - ").append(defTz.getDisplayName());
                // DSTSavings and RawOffset are in milliseconds, e.g. a zone one hour east of UTC
                // reports a raw offset of 3600000.
                builder.append("\nTimezone DSTSavings - ").append(defTz.getDSTSavings());
                builder.append("\nTimezone RawOffset - ").append(defTz.getRawOffset());

                // The GMT calendar only supplies the current instant. tmz is built with the
                // default time zone, so the offset printed is the device zone's current offset,
                // daylight saving included.
                Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
                Date currTime = cal.getTime();
                SimpleDateFormat tmz = new SimpleDateFormat("ZZZZZ", Locale.getDefault());
                String localTime = tmz.format(currTime);
                builder.append("\nTimezone offset - ").append(localTime);
            }
            return builder.toString();
        } catch (Exception e) {
            // Any exception from formatting or time zone lookup is logged with its stack trace
            // instead of being thrown, and the partial text is returned below.
            Log.e(TAG, "### Failed to parse getTimeData");
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * Treats the value as epoch milliseconds and prints its time of day in the default zone. With
     * a UTC default zone, 3,723,000 prints "01:02:03". In other zones the hour moves by the zone
     * offset.
     */
    private static String getDebugDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.US);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        return formatter.format(cal.getTime());
    }

    /**
     * Format a date object according to the supplied format string
     * 
     * @param date
     *            Date object to format
     * @param format
     *            SimpleDateFormat pattern
     * @return formatted string
     */
    public static String format(Date date, String format) {
        // Stays null, and is returned as null, when date is null or when isEmpty reports the
        // format empty.
        String output = null;

        if (date != null && !CommonStringUtils.isEmpty(format)) {
            // The copy carries the same millisecond value, time of day included. Which fields
            // appear depends only on the pattern passed in.
            Date dateWithoutTime = new Date(date.getTime());
            // Locale.US gives English month and day names for MMM or EEE fields, while the default
            // time zone decides the printed clock time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
            output = simpleDateFormat.format(dateWithoutTime);
        }

        return output;
    }

    /**
     * Get current time in seconds
     *
     * @return
     */
    public static long currentTimeInSeconds() {
        // Integer division drops the milliseconds, e.g. 1,700,000,000,999 ms becomes 1,700,000,000
        // s.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Parses SQLite date string to java Data object
     * @param sqliteDateString     
     * @return
     */
    public static Date parseDbDateTime(String sqliteDateString) {
        // Delegates with the "yyyy-MM-dd HH:mm:ss" pattern, the layout used for stored datetime
        // text such as "2024-03-05 14:30:00".
        return parseDbDateTime(sqliteDateString, SIMPLE_DATETIME_FORMAT_STRING);
    }

    public static Date parseDbDateTime(String sqliteDateString, String formatter) {
        Date convertedDate = null;

        // Empty input and the literal text null in any case ("null", "NULL") skip parsing and
        // return null.
        if (!CommonStringUtils.isEmpty(sqliteDateString) && !sqliteDateString.toLowerCase().equals("null")) {
            try {
                // Locale.US keeps parsing independent of the device language. The time is read in
                // the default time zone, since the default pattern has no offset field.
                SimpleDateFormat simpleDateFormatter = new SimpleDateFormat(formatter, Locale.US);
                // SimpleDateFormat is lenient by default and reads from the start, so "2024-03-05
                // 14:30:00.123" parses with the fraction ignored, and an out-of-range month such
                // as "2024-13-05 00:00:00" rolls into January 2025.
                convertedDate = simpleDateFormatter.parse(sqliteDateString);
            } catch (ParseException e) {
                // Only ParseException is caught. An unreadable pattern string throws
                // IllegalArgumentException from the constructor and reaches the caller.
                Log.e(TAG, "### Failed to parse, value: " + sqliteDateString + " for format " + formatter);
                convertedDate = null;
            }
        }

        return convertedDate;
    }

    /**
     * Checks if is time is set to automatic.
     *
     * @return true if the time is set automatically
     */
    public static boolean isTimeAutomatic(Context c) {
        // From API 17 the setting is read from Settings.Global, before that from Settings.System.
        // A missing setting defaults to 0, and only a stored value of exactly 1 returns true.
        return (CommonBuildUtils.equalOrHigher(Build.VERSION_CODES.JELLY_BEAN_MR1)) ? (Settings.Global.getInt(c.getContentResolver(), Settings.Global.AUTO_TIME, 0) == 1)
                : (Settings.System.getInt(c.getContentResolver(), Settings.System.AUTO_TIME, 0) == 1);
    }

    /**
     * Formats a time difference
     * @param context
     * @param timeDiff in milliseconds
     * @return formatted difference string
     */
    public static String timeDifference(Context context, long timeDiff) {
        // The TimeUnit conversions truncate toward zero, and each later part subtracts the larger
        // parts first. 90,061,000 ms splits into 1 day, 1 hour, 1 minute and 1 second.
        long days = TimeUnit.MILLISECONDS.toDays(timeDiff);
        long hours = TimeUnit.MILLISECONDS.toHours(timeDiff - TimeUnit.DAYS.toMillis(days));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

        // From two days up, only the day count is shown. It is passed both as the plural quantity
        // and as the format argument, so 2 days 23 hours shows as two days.
        if (days >= 2) {
            return context.getResources().getQuantityString(R.plurals.time_day_count, (int) days, (int) days);
        } else if (days == 1) {
            // With days equal to 1 the difference is at least 86,400,000 ms, so hours is never
            // negative and this branch is taken. 90,061,000 ms passes 1 and 1 to the day-and-hours
            // string.
            if (hours >= 0) {
                return context.getResources().getString(R.string.date_difference_day_hours, days, hours);
            }
            return context.getResources().getQuantityString(R.plurals.time_day_count, (int) days, (int) days);
        } else if (hours >= 1) {
            if (minutes > 0) {
                return context.getResources().getString(R.string.date_difference_hours_mins, hours, minutes);
            }
            return context.getResources().getString(R.string.date_difference_hours, hours);
        } else if (minutes >= 2) {
            return context.getResources().getString(R.string.date_difference_minutes, minutes);
        } else if (minutes == 1) {
            return context.getResources().getString(R.string.date_difference_minute, minutes);
        }
        // Differences under a minute land here, e.g. 45,000 ms gives 45. Negative input also lands
        // here because every part is zero or negative: -5,000,000 ms splits into 0, -1, -23 and
        // -20, and -20 is shown.
        return context.getResources().getString(R.string.date_difference_seconds, seconds);
    }

    /**
     * Parse long value in ms to LongTime
     * 
     * @param value
     * @return long time in string, HH:mm:ss, hh:mm:ss
     */
    public static String parseValueInMsToLongTime(long value) {
        // The value is epoch milliseconds, and the result shows only the time of day from slot 3,
        // such as "14:30:07" in the default zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value);
        SimpleDateFormat time = getTimeLongFormatter();

        return time.format(calendar.getTime());
    }

    public static String getSimpleTimeFromLong(long l) {
        // l is epoch seconds. Multiplying by 1000L overflows a long when the magnitude exceeds
        // about 9.2e15 seconds, producing an unrelated date.
        Date date = new Date(l * 1000L);
        SimpleDateFormat sdf = getTimeShortFormatter();
        return sdf.format(date);
    }

    /**
     * Convert seconds to time in a country specific formatter
     * @param timeStampInSeconds
     * @return
     */
    public static String geTimeShortFromLong(long timeStampInSeconds) {
        // Takes epoch seconds and prints hours and minutes from slot 4, e.g. "14:30" in the
        // default time zone.
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdf = getTimeShortFormatter();
        return sdf.format(date);
    }

    /**
     * Convert seconds to time in a country specific formatter with seconds included
     * @param timeStampInSeconds
     * @return
     */
    public static String geTimeLongFromLong(long timeStampInSeconds) {
        // Takes epoch seconds and prints the slot 3 time with seconds, e.g. "14:30:07".
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdf = getTimeLongFormatter();
        return sdf.format(date);
    }

    /**
     * Convert seconds to date in a country specific formatter without times
     * @param timeStampInSeconds
     * @return
     */
    public static String getDateShortFromLong(long timeStampInSeconds) {
        // Takes epoch seconds and prints the slot 2 day and month without year, e.g. "05/03" with
        // FR patterns.
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdf = getDateShortFormatter();
        return sdf.format(date);
    }

    /**
     * Convert seconds to date in a country specific formatter with year included
     * @param timeStampInSeconds
     * @return
     */
    public static String getDateLongFromLong(long timeStampInSeconds) {
        // Takes epoch seconds and prints the slot 1 date with year, e.g. "05.03.2024" with DE
        // patterns.
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdf = getDateLongFormatter();
        return sdf.format(date);
    }

    /**
     * Convert seconds to time and date in a country specific formatter. Excludes seconds
     * @param timeStampInSeconds
     * @return
     */
    public static String getDateTimeFromLong(long timeStampInSeconds) {
        // Takes epoch seconds and prints the slot 0 date and time without seconds, e.g.
        // "05/03/2024, 14:30" with GB patterns.
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdf = getDateTimeFormatter();
        return sdf.format(date);
    }

    /**
     * Convert seconds to time and date in a country specific formatter. Includes seconds
     * @param timeStampInSeconds
     * @return
     */
    public static String getDateTimeWithSecondsFromLong(long timeStampInSeconds) {
        // Takes epoch seconds and prints the slot 5 date and time with seconds, e.g. "3/5/2024,
        // 14:30:07" with US patterns.
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdf = getDateTimeLongFormatter();
        return sdf.format(date);
    }

    /**
     * Convert milliseconds to time and date in a country specific formatter. Excludes seconds
     * @param timeStampInMs
     * @return
     */
    public static String getDateTimeFromLongMs(long timeStampInMs) {
        // The value is used directly as milliseconds, with no multiplication and no unit guess,
        // unlike getDateTimeFromLong and formatPrintDateTime.
        Date date = new Date(timeStampInMs);
        SimpleDateFormat sdf = getDateTimeFormatter();
        return sdf.format(date);
    }

    /**
     * Convert seconds to time and date in a country specific formatter. Includes seconds with seperator
     * @param timeStampInSeconds
     * @return
     */
    public static String getDateTimeWithSecondsFromLongWithSeparator(long timeStampInSeconds) {
        // Both parts format the same Date, so date and time always describe one instant. With DE
        // patterns the result is "05.03.2024" and "14:30:07" on two lines.
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdfDate = getDateLongFormatter();
        SimpleDateFormat sdfTime = getTimeLongFormatter();

        return sdfDate.format(date) + "\n" + sdfTime.format(date);
    }

    /**
     * Convert seconds to time and date in a country specific formatter with seperator
     * @param timeStampInSeconds
     * @return
     */
    public static String getDateTimeFromLongWithSeparator(long timeStampInSeconds){
        // Defaults to the two-line form.
        return getDateTimeFromLongWithSeparator(timeStampInSeconds, true);
    }
    public static String getDateTimeFromLongWithSeparator(long timeStampInSeconds, boolean appendNewLine) {
        Date date = new Date(timeStampInSeconds * 1000L);
        SimpleDateFormat sdfDate = getDateLongFormatter();
        SimpleDateFormat sdfTime = getTimeLongFormatter();

        // The flag only changes the joining text: a newline, or ", " giving "05.03.2024, 14:30:07"
        // with DE patterns. Either way slots 1 and 3 are used, not slot 5.
        if(appendNewLine) {
            return sdfDate.format(date) + "\n" + sdfTime.format(date);
        }else{
            return sdfDate.format(date) + ", " + sdfTime.format(date);
        }
    }

    /**
     * Returns the difference between now and the given time in seconds as hours or minutes in String form
     * @param context
     * @param timeStampInSeconds
     * @return
     */
    public static String calculateRemainingTimeNotFormatted(Context context, long timeStampInSeconds) {
        // savedTimeCal is given the current time and timeCal the target from the seconds argument.
        Calendar savedTimeCal = Calendar.getInstance();
        Calendar timeCal = Calendar.getInstance();

        // Get current time in millis
        savedTimeCal.setTimeInMillis(System.currentTimeMillis());
        timeCal.setTimeInMillis(timeStampInSeconds * 1000L);
        // Clear seconds and ms
        savedTimeCal.set(Calendar.SECOND, 0);
        savedTimeCal.set(Calendar.MILLISECOND, 0);
        // Clear seconds and ms
        timeCal.set(Calendar.SECOND, 0);
        timeCal.set(Calendar.MILLISECOND, 0);

        long timeDiff = timeCal.getTimeInMillis() - savedTimeCal.getTimeInMillis();

        long days = TimeUnit.MILLISECONDS.toDays(timeDiff);
        long hours = TimeUnit.MILLISECONDS.toHours(timeDiff - TimeUnit.DAYS.toMillis(days));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours));

        String hoursAndMinutes;

        // Whole hours are shown from two hours up, or when days is positive, with leftover minutes
        // dropped: 3 h 20 min gives 3 with the hour suffix. Below that, total minutes are shown: 1
        // h 30 min gives 90, and a target 3 hours past gives -180.
        if (days > 0 || hours > 1) {
            // days * 24 + hours folds full days into hours, so 1 day 2 hours gives 26 before the
            // suffix is appended.
            hoursAndMinutes = (int) (days * 24 + hours) + context.getString(R.string.time_hour_short);
        } else {
            hoursAndMinutes = (int) (hours * 60 + minutes) + context.getString(R.string.time_minute_short);
        }

        return hoursAndMinutes;
    }

    /**
     * Returns the difference between two times in a formatted time string. Can return negative.
     * @param context
     * @param savedTime
     * @param currTime
     * @return
     */
    public static String timeDifferenceForPickupTime(Context context, long savedTime, long currTime) {
        long timeDiff;
        boolean isPositive;

        // Both arguments are milliseconds. Equal times take the else branch with difference 0 and
        // isPositive false, which later gives a negated zero, still 0.
        if (savedTime > currTime) {
            timeDiff = savedTime - currTime;
            isPositive = true;
        } else {
            timeDiff = currTime - savedTime;
            isPositive = false;
        }

        // The absolute difference is split like timeDifference, with each part truncated, so
        // 7,500,000 ms gives 0 days, 2 hours, 5 minutes and 0 seconds.
        long days = TimeUnit.MILLISECONDS.toDays(timeDiff);
        long hours = TimeUnit.MILLISECONDS.toHours(timeDiff - TimeUnit.DAYS.toMillis(days));
        long minutes = TimeUnit.MILLISECONDS.toMinutes(timeDiff - TimeUnit.DAYS.toMillis(days) - TimeUnit.HOURS.toMillis(hours));
        long seconds = TimeUnit.MILLISECONDS.toSeconds(timeDiff - TimeUnit.DAYS.toMillis(days) -
                TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes));

        // Any difference of an hour or more shows total hours only, days folded in and minutes
        // dropped. 1 day 2 hours 30 minutes gives 26, or -26 when savedTime is the earlier one.
        if (days >= 1 || hours >= 1) {
            long totalHours = TimeUnit.DAYS.toHours(days) + hours;
            return context.getResources().getString(R.string.date_difference_hours, (isPositive) ? totalHours : -totalHours);
        } else if (minutes >= 2) {
            // The sign is put back after the split, so a savedTime 150,000 ms before currTime
            // shows -2 minutes.
            return context.getResources().getString(R.string.date_difference_minutes, (isPositive) ? minutes : -minutes);
        } else if (minutes == 1) {
            // Differences from 60,000 to 119,999 ms use the singular string with 1 or -1.
            return context.getResources().getString(R.string.date_difference_minute, (isPositive) ? minutes : -minutes);
        }
        // Differences under a minute show signed seconds, e.g. savedTime 45,000 ms after currTime
        // gives 45.
        return context.getResources().getString(R.string.date_difference_seconds, (isPositive) ? seconds : -seconds);
    }


    /**
     * value is epoch seconds, and the output uses the slot 1 pattern, so only the date with year
     * is shown, e.g. "05.03.2024" with DE patterns, and no time of day.
     */
    public static String parseValueInSToDateTime(long value) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(value * 1000);
        SimpleDateFormat time = getDateLongFormatter();

        return time.format(calendar.getTime());
    }


    /**
     * Converts epoch seconds to a Date. The same long overflow applies to very large values.
     */
    public static String formatDateTimeToShow(long timestampInSeconds){
        Date dateTime = new Date(timestampInSeconds * 1000L);
        return formatDateTimeToShow(dateTime);
    }

    public static String formatDateTimeToShow(Date dateTime){
        // Reads slot 0 directly and formats through format, which uses Locale.US. Month names from
        // MMM therefore stay English whatever the device locale, unlike getDateTimeFormatter. The
        // result is null when isEmpty reports the stored pattern empty.
        String dateTimeFormatterPattern = CommonPreferencesUtil.getDateTimeFormatterPattern(0);
        return CommonDateTimeUtils.format(dateTime, dateTimeFormatterPattern);
    }


    /**
     * Convert value to milliseconds
     * @param value
     * @return
     */
    public static long convertToMilliseconds(long value){
        // Values strictly between -1e11 and 1e10 count as seconds: 1,700,000,000 becomes
        // 1,700,000,000,000. Values from 1e10 up, including millisecond timestamps, are returned
        // unchanged.
        if(isInFormatSeconds(value)){
            value = value * 1000;
        }
        return value;
    }

    /**
     * Convert value to seconds
     * @param value
     * @return
     */
    public static long convertToSeconds(long value){
        // Values of magnitude at least 1e11 count as milliseconds. The long division truncates
        // toward zero before Math.floor sees it, so 1,700,000,000,999 becomes 1,700,000,000.
        if(isInFormatMilliseconds(value)){
            value = (long) Math.floor(value / 1000);
        }
        return value;
    }

    /**
     * Check if provided value is in microseconds
     * @param date
     * @return
     */
    public static boolean isInFormatMicroseconds(long date) {
        // The long is compared against double thresholds. Any value passing this check also passes
        // isInFormatMilliseconds, so a caller that needs the finer unit has to test this threshold
        // first.
        return date >= 1e14 || date <= -1e14;
    }

    /**
     * Check if provided value is in milliseconds
     * @param date
     * @return
     */
    public static boolean isInFormatMilliseconds(long date) {
        // 1,700,000,000,000 passes, since it is at least 1e11, while 1,700,000,000 fails. Both
        // signs are checked with the same magnitude.
        return date >= 1e11 || date <= -1e11;
    }

    /**
     * Check if provided value is in nanoseconds
     * @param date
     * @return
     */
    public static boolean isInFormatNanoseconds(long date) {
        // Any value of magnitude at least 1e16 also passes the microsecond and millisecond checks,
        // so these checks overlap rather than split values into separate ranges.
        return date >= 1e16 || date <= -1e16;
    }

    /**
     * Check if provided value is in seconds
     * @param date
     * @return
     */
    public static boolean isInFormatSeconds(long date) {
        // The range is asymmetric: anything from -1e11 (exclusive) up to 1e10 (exclusive) counts
        // as seconds. Values from 1e10 up to 1e11 match neither this check nor
        // isInFormatMilliseconds.
        return date > -1e11 && date < 1e10;
    }
}
