/*
 * Holds the one shared number formatter for the app: at most two fraction digits, with decimal and
 * grouping separators taken from stored preference types. init builds the formatter and must run
 * before format, getDecimalSeparator or reinitSeparators, which all use the static fields.
 * reinitSeparators applies changed preferences afterwards.
 */
package com.av.ol.common.controllers;

import com.av.ol.common.annotations.NumberSeparatorType;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonPreferencesUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberFormatController {

    /**
     * Static and shared by all callers. Both fields stay null until init runs.
     */
    private static DecimalFormatSymbols separators;
    private static DecimalFormat formatter;

    public static void init() {
        formatter = new DecimalFormat();
        separators = new DecimalFormatSymbols();
        // DecimalFormat keeps its own copy of the symbols it is given. That is why every later
        // change to separators is followed by another setDecimalFormatSymbols call.
        formatter.setDecimalFormatSymbols(separators);
        // At most two fraction digits, and at least two unless the decimal separator type is
        // none. With the fallback below, 1234.5 formats as "1 234,50".
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(2);

        // Stored preference types are used only once the preferences are ready. Otherwise a fixed
        // space-and-comma style is applied.
        if (CommonPreferencesUtil.isInitialized()) {
            setSeparatorsByType(
                    CommonPreferencesUtil.getNumberFormatterDecimalSeparator(),
                    CommonPreferencesUtil.getNumberFormatterGroupingSeparator()
            );
        } else {
            separators.setGroupingSeparator(' ');
            separators.setDecimalSeparator(',');
            formatter.setDecimalSeparatorAlwaysShown(true);
            formatter.setGroupingSize(3);
            formatter.setGroupingUsed(true);
            formatter.setDecimalFormatSymbols(separators);
        }
    }

    /**
     * Reads the preferences directly, so it relies on both init and the preferences already being
     * set up.
     */
    public static void reinitSeparators() {
        setSeparatorsByType(
                CommonPreferencesUtil.getNumberFormatterDecimalSeparator(),
                CommonPreferencesUtil.getNumberFormatterGroupingSeparator()
        );
    }

    public static char getDecimalSeparator() {
        return separators.getDecimalSeparator();
    }

    // A separator type of 1 means no separator.
    private static void setSeparatorsByType(int typeDecimal, int typeGrouping) {
        // With no decimal separator, whole numbers drop their fraction: 12.0 formats as "12",
        // while 12.5 still shows one digit after the current decimal symbol.
        if (typeDecimal == NumberSeparatorType.WITHOUT_SEPARATOR) {
            formatter.setDecimalSeparatorAlwaysShown(false);
            formatter.setMinimumFractionDigits(0);
        } else {
            // Put back here because a previous no-separator setting may have lowered it to zero.
            formatter.setMinimumFractionDigits(2);
            formatter.setDecimalSeparatorAlwaysShown(true);
            separators.setDecimalSeparator(
                    CommonAnnotationUtils.getNumberSeparatorTypeForDecimalAsChar(typeDecimal));
        }
        if (typeGrouping == NumberSeparatorType.WITHOUT_SEPARATOR) {
            formatter.setGroupingUsed(false);
        } else {
            separators.setGroupingSeparator(
                    CommonAnnotationUtils.getNumberSeparatorTypeForGroupingAsChar(typeGrouping));
            formatter.setGroupingSize(3);
            formatter.setGroupingUsed(true);
        }
        formatter.setDecimalFormatSymbols(separators);
    }

    /**
     * Applies only the grouping type. When grouping is turned off, the symbols are left as they
     * were.
     */
    private static void reinitGroupingSeparator(int type) {
        if (type == NumberSeparatorType.WITHOUT_SEPARATOR) {
            formatter.setGroupingUsed(false);
        } else {
            separators.setGroupingSeparator(
                    CommonAnnotationUtils.getNumberSeparatorTypeForGroupingAsChar(type));
            formatter.setGroupingSize(3);
            formatter.setGroupingUsed(true);
            formatter.setDecimalFormatSymbols(separators);
        }
    }

    /**
     * Applies only the decimal type. Unlike setSeparatorsByType, it leaves the minimum fraction
     * digits unchanged.
     */
    private static void reinitDecimalSeparator(int type) {
        if (type == NumberSeparatorType.WITHOUT_SEPARATOR) {
            formatter.setDecimalSeparatorAlwaysShown(false);
        } else {
            formatter.setDecimalSeparatorAlwaysShown(true);
            separators.setDecimalSeparator(
                    CommonAnnotationUtils.getNumberSeparatorTypeForDecimalAsChar(type));
            formatter.setDecimalFormatSymbols(separators);
        }
    }

    /**
     * Rounds to two fraction digits using DecimalFormat's default half-even rounding.
     */
    public static String format(double number) {
        return formatter.format(number);
    }
}
