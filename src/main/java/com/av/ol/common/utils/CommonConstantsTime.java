/*
 * Holds shared time durations as long millisecond counts, grouped into plain millisecond steps,
 * INTERVAL_ values and second, minute, hour and day steps. Several names share one value, so
 * either name can be used. For example, INTERVAL_6_MINUTES and MINUTES_6 are both 360,000, and
 * HOURS_48, DAYS_2 and INTERVAL_48_HOURS are all 172,800,000. Each product is worked out at
 * compile time. Without an L suffix the factors are multiplied as int and only then widened to
 * long, which bounds those products at 2,147,483,647 ms.
 */
package com.av.ol.common.utils;

/**
 * Being abstract, the class cannot itself be instantiated; its members are read statically and
 * hold no changing state.
 */
public abstract class CommonConstantsTime {

    /**
     * Short steps in whole milliseconds, from 100 to 500, with no unit multiplication.
     */
    public static final long MILLIS_100 = 100;

    public static final long MILLIS_200 = 200;

    public static final long MILLIS_300 = 300;

    public static final long MILLIS_400 = 400;

    public static final long MILLIS_500 = 500;

    /**
     * Every INTERVAL_ value repeats a value from the step groups below, except INTERVAL_16_SECONDS
     * at 16,000 ms, which has no equal constant here.
     */
    public static final long INTERVAL_6_MINUTES = 6 * 60 * 1000; // 6 minutes

    public static final long INTERVAL_5_MINUTES = 5 * 60 * 1000; // 5 minutes

    public static final long INTERVAL_2_HOURS = 2 * 60 * 60 * 1000; // 2 hours

    public static final long INTERVAL_12_HOURS = 12 * 60 * 60 * 1000; // 12 hours

    public static final long INTERVAL_24_HOURS = 24 * 60 * 60 * 1000; // 24 hours

    public static final long INTERVAL_48_HOURS = 2 * 24 * 60 * 60 * 1000; // 48 hours

    public static final long INTERVAL_30_MINUTES = 30 * 60 * 1000; // 30 minutes

    public static final long INTERVAL_1_HOUR = 60 * 60 * 1000; // 1 hour

    public static final long INTERVAL_1_MINUTE = 60 * 1000; // 1 minute

    public static final long INTERVAL_15_MINUTES = 15 * 60 * 1000; // 15 minutes

    public static final long INTERVAL_16_SECONDS = 16 * 1000; // 16 seconds

    /**
     * Second steps are the count times 1,000, so SECOND_1 is 1,000 and SECONDS_60 below equals
     * MINUTE_1 at 60,000.
     */
    public static final long SECOND_1 = 1000; // 1 second

    public static final long MINUTE_1 = 60 * 1000; // 1 minute

    public static final long MINUTES_2 = 2 * 60 * 1000; // 2 minutes

    public static final long MINUTES_3 = 3 * 60 * 1000; // 3 minutes

    public static final long MINUTES_4 = 4 * 60 * 1000; // 4 minutes

    public static final long MINUTES_5 = 5 * 60 * 1000; // 5 minutes

    public static final long MINUTES_6 = 6 * 60 * 1000; // 6 minutes

    public static final long MINUTES_10 = 10 * 60 * 1000; // 10 minutes

    public static final long MINUTES_15 = 15 * 60 * 1000; // 15 minutes

    public static final long MINUTES_20 = 20 * 60 * 1000; // 20 minutes

    public static final long MINUTES_25 = 25 * 60 * 1000; // 25 minutes

    public static final long MINUTES_30 = 30 * 60 * 1000; // 30 minutes

    public static final long MINUTES_35 = 35 * 60 * 1000; // 35 minutes

    public static final long MINUTES_40 = 40 * 60 * 1000; // 40 minutes

    public static final long MINUTES_45 = 45 * 60 * 1000; // 45 minutes

    public static final long MINUTES_50 = 50 * 60 * 1000; // 50 minutes

    public static final long MINUTES_55 = 55 * 60 * 1000; // 55 minutes

    /**
     * MINUTES_60 and HOUR_1 both come to 3,600,000, the same as INTERVAL_1_HOUR.
     */
    public static final long MINUTES_60 = 60 * 60 * 1000; // 60 minutes

    public static final long HOUR_1 = 60 * 60 * 1000; // 1 hour

    /**
     * DAY_1 is 24 × 3,600,000 = 86,400,000 ms, and each DAYS_n below equals n times this value.
     */
    public static final long DAY_1 = 24 * 60 * 60 * 1000; // 1 day

    public static final long SECONDS_2 = 2 * 1000; // 2 seconds

    public static final long SECONDS_3 = 3 * 1000; // 3 seconds

    public static final long SECONDS_4 = 4 * 1000; // 4 seconds

    public static final long SECONDS_5 = 5 * 1000; // 5 seconds

    public static final long SECONDS_6 = 6 * 1000; // 6 seconds

    public static final long SECONDS_10 = 10 * 1000; // 10 seconds

    public static final long SECONDS_15 = 15 * 1000; // 15 seconds

    public static final long SECONDS_20 = 20 * 1000; // 20 seconds

    public static final long SECONDS_25 = 25 * 1000; // 25 seconds

    public static final long SECONDS_30 = 30 * 1000; // 30 seconds

    public static final long SECONDS_35 = 35 * 1000; // 35 seconds

    public static final long SECONDS_40 = 40 * 1000; // 40 seconds

    public static final long SECONDS_45 = 45 * 1000; // 45 seconds

    public static final long SECONDS_50 = 50 * 1000; // 50 seconds

    public static final long SECONDS_55 = 55 * 1000; // 55 seconds

    public static final long SECONDS_60 = 60 * 1000; // 60 seconds

    /**
     * Hour steps run from 2 to 24 at 3,600,000 ms each, then 32 and 48; HOURS_24 is 86,400,000,
     * the same as DAY_1.
     */
    public static final long HOURS_2 = 2 * 60 * 60 * 1000; // 2 hours

    public static final long HOURS_3 = 3 * 60 * 60 * 1000; // 3 hours

    public static final long HOURS_4 = 4 * 60 * 60 * 1000; // 4 hours

    public static final long HOURS_5 = 5 * 60 * 60 * 1000; // 5 hours

    public static final long HOURS_6 = 6 * 60 * 60 * 1000; // 6 hours

    public static final long HOURS_7 = 7 * 60 * 60 * 1000; // 7 hours

    public static final long HOURS_8 = 8 * 60 * 60 * 1000; // 8 hours

    public static final long HOURS_9 = 9 * 60 * 60 * 1000; // 9 hours

    public static final long HOURS_10 = 10 * 60 * 60 * 1000; // 10 hours

    public static final long HOURS_11 = 11 * 60 * 60 * 1000; // 11 hours

    public static final long HOURS_12 = 12 * 60 * 60 * 1000; // 12 hours

    public static final long HOURS_13 = 13 * 60 * 60 * 1000; // 13 hours

    public static final long HOURS_14 = 14 * 60 * 60 * 1000; // 14 hours

    public static final long HOURS_15 = 15 * 60 * 60 * 1000; // 15 hours

    public static final long HOURS_16 = 16 * 60 * 60 * 1000; // 16 hours

    public static final long HOURS_17 = 17 * 60 * 60 * 1000; // 17 hours

    public static final long HOURS_18 = 18 * 60 * 60 * 1000; // 18 hours

    public static final long HOURS_19 = 19 * 60 * 60 * 1000; // 19 hours

    public static final long HOURS_20 = 20 * 60 * 60 * 1000; // 20 hours

    public static final long HOURS_21 = 21 * 60 * 60 * 1000; // 21 hours

    public static final long HOURS_22 = 22 * 60 * 60 * 1000; // 22 hours

    public static final long HOURS_23 = 23 * 60 * 60 * 1000; // 23 hours

    public static final long HOURS_24 = 24 * 60 * 60 * 1000; // 24 hours

    /**
     * 32 × 3,600,000 = 115,200,000, still well inside the int range used while multiplying.
     */
    public static final long HOURS_32 = 32 * 60 * 60 * 1000; // 32 hours

    public static final long HOURS_48 = 48 * 60 * 60 * 1000; // 48 hours

    /**
     * Day steps are n × 86,400,000. Up to DAYS_24 the int product fits: 24 × 86,400,000 =
     * 2,073,600,000, which is below 2,147,483,647.
     */
    public static final long DAYS_2 = 2 * 24 * 60 * 60 * 1000; // 2 days

    public static final long DAYS_3 = 3 * 24 * 60 * 60 * 1000; // 3 days

    public static final long DAYS_4 = 4 * 24 * 60 * 60 * 1000; // 4 days

    public static final long DAYS_5 = 5 * 24 * 60 * 60 * 1000; // 5 days

    public static final long DAYS_6 = 6 * 24 * 60 * 60 * 1000; // 6 days

    public static final long DAYS_7 = 7 * 24 * 60 * 60 * 1000; // 7 days

    public static final long DAYS_8 = 8 * 24 * 60 * 60 * 1000; // 8 days

    public static final long DAYS_9 = 9 * 24 * 60 * 60 * 1000; // 9 days

    public static final long DAYS_10 = 10 * 24 * 60 * 60 * 1000; // 10 days

    public static final long DAYS_11 = 11 * 24 * 60 * 60 * 1000; // 11 days

    public static final long DAYS_12 = 12 * 24 * 60 * 60 * 1000; // 12 days

    public static final long DAYS_13 = 13 * 24 * 60 * 60 * 1000; // 13 days

    public static final long DAYS_14 = 14 * 24 * 60 * 60 * 1000; // 14 days

    public static final long DAYS_15 = 15 * 24 * 60 * 60 * 1000; // 15 days

    public static final long DAYS_16 = 16 * 24 * 60 * 60 * 1000; // 16 days

    public static final long DAYS_17 = 17 * 24 * 60 * 60 * 1000; // 17 days

    public static final long DAYS_18 = 18 * 24 * 60 * 60 * 1000; // 18 days

    public static final long DAYS_19 = 19 * 24 * 60 * 60 * 1000; // 19 days

    public static final long DAYS_20 = 20 * 24 * 60 * 60 * 1000; // 20 days

    public static final long DAYS_21 = 21 * 24 * 60 * 60 * 1000; // 21 days

    public static final long DAYS_22 = 22 * 24 * 60 * 60 * 1000; // 22 days

    public static final long DAYS_23 = 23 * 24 * 60 * 60 * 1000; // 23 days

    /**
     * DAYS_24 is the largest whole-day count whose int product fits; 25 days would already be
     * 2,160,000,000.
     */
    public static final long DAYS_24 = 24 * 24 * 60 * 60 * 1000; // 24 days

    /**
     * From 25 days on, the first factor is a long literal, so the whole product is computed in
     * long. With an int 25 it would pass 2,147,483,647 and wrap to a negative number before
     * widening.
     */
    public static final long DAYS_25 = 25L * 24 * 60 * 60 * 1000; // 25 days

    public static final long DAYS_26 = 26L * 24 * 60 * 60 * 1000; // 26 days

    public static final long DAYS_27 = 27L * 24 * 60 * 60 * 1000; // 27 days

    public static final long DAYS_28 = 28L * 24 * 60 * 60 * 1000; // 28 days

    public static final long DAYS_29 = 29L * 24 * 60 * 60 * 1000; // 29 days

    /**
     * DAYS_30 is 2,592,000,000 ms, a value that fits only because the product is computed in long.
     */
    public static final long DAYS_30 = 30L * 24 * 60 * 60 * 1000; // 30 days
}
