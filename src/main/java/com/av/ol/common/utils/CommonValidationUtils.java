/*
 * Checks that a number lies strictly between −NUMBER_INTERVAL and NUMBER_INTERVAL. When a context
 * is given and warnings are on, an out-of-range number also shows a short warning toast that names
 * the bound it crossed. The double, long and int overloads repeat the same logic, and each
 * two-argument form warns by default.
 */
package com.av.ol.common.utils;

import android.content.Context;

import com.av.ol.common.R;
import com.av.ol.common.views.CommonToast;

public class CommonValidationUtils {

    // CONSTANTS

    public static final int NUMBER_INTERVAL = 1_000_000;

    // PUBLIC

    public static boolean isValidNumber(Context context, double number) {
        return isValidNumber(context, true, number);
    }

    public static boolean isValidNumber(Context context, boolean showWarningInfo, double number) {
        // NaN fails this test and matches neither warning branch, so it returns false without
        // showing a toast.
        boolean isValid = Math.abs(number) < NUMBER_INTERVAL;
        if (isValid) {
            return true;
        }

        // With a null context, or with warnings turned off, an invalid number returns false
        // silently.
        if (context != null && showWarningInfo) {
            if (number <= -NUMBER_INTERVAL) {
                CommonToast.displayShortWarning(context, context.getResources().getString(R.string.toast_error_wrong_number_too_low, -NUMBER_INTERVAL));
            } else if (number >= NUMBER_INTERVAL) {
                CommonToast.displayShortWarning(context, context.getResources().getString(R.string.toast_error_wrong_number_too_high, NUMBER_INTERVAL));
            }
        }

        return false;
    }

    public static boolean isValidNumber(Context context, long number) {
        return isValidNumber(context, true, number);
    }

    public static boolean isValidNumber(Context context, boolean showWarningInfo, long number) {
        // For Long.MIN_VALUE, Math.abs returns the same negative value, so that input passes as
        // valid.
        boolean isValid = Math.abs(number) < NUMBER_INTERVAL;
        if (isValid) {
            return true;
        }

        if (context != null && showWarningInfo) {
            if (number <= -NUMBER_INTERVAL) {
                CommonToast.displayShortWarning(context, context.getResources().getString(R.string.toast_error_wrong_number_too_low, -NUMBER_INTERVAL));
            } else if (number >= NUMBER_INTERVAL) {
                CommonToast.displayShortWarning(context, context.getResources().getString(R.string.toast_error_wrong_number_too_high, NUMBER_INTERVAL));
            }
        }

        return false;
    }

    public static boolean isValidNumber(Context context, int number) {
        return isValidNumber(context, true, number);
    }

    public static boolean isValidNumber(Context context, boolean showWarningInfo, int number) {
        // For Integer.MIN_VALUE, Math.abs returns the same negative value, so that input passes as
        // valid.
        boolean isValid = Math.abs(number) < NUMBER_INTERVAL;
        if (isValid) {
            return true;
        }

        if (context != null && showWarningInfo) {
            if (number <= -NUMBER_INTERVAL) {
                CommonToast.displayShortWarning(context, context.getResources().getString(R.string.toast_error_wrong_number_too_low, -NUMBER_INTERVAL));
            } else if (number >= NUMBER_INTERVAL) {
                CommonToast.displayShortWarning(context, context.getResources().getString(R.string.toast_error_wrong_number_too_high, NUMBER_INTERVAL));
            }
        }

        return false;
    }
}
