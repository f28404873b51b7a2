/*
 * Formats and rounds money amounts for display and computes discounted prices. Rounding is to two
 * decimals via Math.round(x * 100) / 100, and the digit formatting itself is delegated to
 * NumberFormatController. The formatCurrency overloads all end in the String variant, which puts
 * the currency before or after the amount based on the account setting, falling back to a
 * per-symbol rule.
 */
package com.av.ol.common.utils;

import android.util.Log;

import com.av.ol.common.annotations.CurrencyPlacement;
import com.av.ol.common.controllers.NumberFormatController;

import static com.av.ol.common.utils.CommonAccountsSettingsUtils.getAccountSettingCurrencyPlacementType;
import static com.av.ol.common.utils.CommonStringUtils.isEmpty;

public class CommonPriceUtils {

    private final static String TAG = CommonPriceUtils.class.getSimpleName();

    /**
     * Rounds half up to two decimals, e.g. 12.3456 → 1234.56 → 1235 → 12.35.
     */
    public static double roundPrice(double price) {
        return (double) Math.round(price * 100) / 100;
    }

    /**
     * Returns the input unchanged when it is empty, which is also logged, or when it can't be
     * parsed as a double. Otherwise it returns the rounded value formatted by formatPrice.
     */
    public static String roundPrice(String s) {
        try {
            if (!isEmpty(s)) {
                double v = (double) Math.round(Double.parseDouble(s) * 100) / 100;
                return formatPrice(v);

            } else {
                Log.e(TAG, "##### RoundPrice error: " + s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * If rounding or formatting throws, the last line formats v again, and that second call can
     * throw to the caller.
     */
    public static String roundPriceAsText(double v) {
        try {
            v = (double) Math.round(v * 100) / 100;
            return formatPrice(v);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatPrice(v);
    }

    /**
     * Returns 0 when v is null or not a number, so callers can't tell a failed parse from a real
     * zero.
     */
    public static double roundPriceAsNumber(String v) {
        try {
            return (double) Math.round(Double.parseDouble(v) * 100) / 100;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Clamps negative prices to 0 and leaves others unchanged, e.g. -3.5 → 0.0.
     */
    public static double fixPrice(double p) {
        return Math.max(p, 0);
    }

    /**
     * The currency is added only when priceIncludesTax is true. Otherwise only the formatted
     * number is returned.
     */
    public static String formatPriceAndCurrency(boolean priceIncludesTax, double itemPrice, String currency) {
        return priceIncludesTax ? formatCurrency(formatPrice(itemPrice), currency) : formatPrice(itemPrice);
    }

    public static String formatCurrency(double v, String currency) {
        return formatCurrency(formatPrice(v), currency, true);
    }

    public static String formatCurrency(int v, String currency, boolean spaceBetweenCurrency) {
        return formatCurrency(String.valueOf(v), currency, spaceBetweenCurrency);
    }

    public static String formatCurrency(double v, String currency, boolean spaceBetweenCurrency) {
        return formatCurrency(formatPrice(v), currency, spaceBetweenCurrency);
    }

    public static String getFormattedValue(double value, String currency) {
        return formatCurrency(formatPrice(value), currency);
    }

    /**
     * The percentage goes through Java's default double-to-string, e.g. 10 gives "(10.0%) "
     * followed by the formatted value with its currency.
     */
    public static String getFormattedValueWithPercentage(double percentage, double value, String currency) {
        return "(" + percentage + "%)" + " " + getFormattedValue(value, currency);
    }

    public static String formatCurrency(String v, String currency) {
        return formatCurrency(v, currency, true);
    }

    /**
     * Removes every space from the formatted price, such as a space grouping separator, e.g. "1
     * 234,50" becomes "1234,50".
     */
    public static String formatPriceWithoutSpaces(double v) {
        String s = formatPrice(v);
        if (!isEmpty(s)) {
            return s.replaceAll(" ", "");
        }
        return s;
    }

    public static String formatPrice(double v) {
        return NumberFormatController.format(v);
    }

    /**
     * An empty currency returns v untouched. Otherwise, for example, v "12,50" with "€" and a
     * space becomes "12,50 €" under the symbol rule, while "$" becomes "$ 12,50".
     */
    public static String formatCurrency(String v, String currency, boolean spaceBetweenCurrency) {
        if (!isEmpty(currency)) {
            int currencyPlacement = getAccountSettingCurrencyPlacementType();
            String currencyBefore = spaceBetweenCurrency ? currency + " " + v : currency + v;
            String currencyAfter = spaceBetweenCurrency ? v + " " + currency : v + currency;
            // 0 = before, 1 = after, otherwise placement depends on the currency symbol
            if (currencyPlacement == CurrencyPlacement.BEFORE) {
                v = currencyBefore;
            } else if (currencyPlacement == CurrencyPlacement.AFTER) {
                v = currencyAfter;
            } else {
                if ("$".equals(currency) || "£".equals(currency) || "CHF".equals(currency)) {
                    v = currencyBefore;
                } else {
                    v = currencyAfter;
                }
            }
        }
        return v;
    }

    /**
     * Negative prices and non-positive discounts return the price as is. Otherwise the price is
     * reduced by the percentage and floored at 0, e.g. 80 with 25 gives 60, and 80 with 150 gives
     * -40, which becomes 0.0.
     */
    public static double calculatePriceDecreasedByDiscount(double price, double discountPercent) {
        return price >= 0 && discountPercent > 0 ? (price * (100 - discountPercent)) / 100 < 0 ? 0.0d : (price * (100 - discountPercent)) / 100 : price;
    }
}
