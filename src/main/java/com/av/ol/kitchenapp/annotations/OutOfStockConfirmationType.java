/*
 * String codes for how often an out-of-stock confirmation recurs: disabled, interval codes such as
 * "every_8h", or fixed clock times. A source-retained StringDef checks them only at compile time.
 */
package com.av.ol.kitchenapp.annotations;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        OutOfStockConfirmationType.CONFIRMATION_DISABLED,
        OutOfStockConfirmationType.CONFIRMATION_DAILY,
        OutOfStockConfirmationType.CONFIRMATION_HOURLY,
        OutOfStockConfirmationType.CONFIRMATION_EVERY_TWELVE_HOURS,
        OutOfStockConfirmationType.CONFIRMATION_EVERY_EIGHT_HOURS,
        OutOfStockConfirmationType.CONFIRMATION_EVERY_FOUR_HOURS,
        OutOfStockConfirmationType.CONFIRMATION_MIDNIGHT,
        OutOfStockConfirmationType.CONFIRMATION_MORNING,
        OutOfStockConfirmationType.CONFIRMATION_EARLY_MORNING,
        OutOfStockConfirmationType.CONFIRMATION_NOON,
        OutOfStockConfirmationType.CONFIRMATION_AFTERNOON,
        OutOfStockConfirmationType.CONFIRMATION_EVENING
})
public @interface OutOfStockConfirmationType {
    // Interval codes give the hour count after "every_", so "every_12h" means twelve hours.
    // "daily" and "hourly" are single words instead.
    String CONFIRMATION_DISABLED = "disabled";
    String CONFIRMATION_DAILY = "daily";
    String CONFIRMATION_HOURLY = "hourly";
    String CONFIRMATION_EVERY_TWELVE_HOURS = "every_12h";
    String CONFIRMATION_EVERY_EIGHT_HOURS = "every_8h";
    String CONFIRMATION_EVERY_FOUR_HOURS = "every_4h";
    // Clock values use an H:MM form with no leading zero, so "8:00" and "4:00" are members but
    // "08:00" is not. Midnight is written "24:00", not "0:00".
    String CONFIRMATION_MIDNIGHT = "24:00";
    String CONFIRMATION_MORNING = "8:00";
    String CONFIRMATION_EARLY_MORNING = "4:00";
    String CONFIRMATION_NOON = "12:00";
    String CONFIRMATION_AFTERNOON = "16:00";
    String CONFIRMATION_EVENING = "20:00";
}
