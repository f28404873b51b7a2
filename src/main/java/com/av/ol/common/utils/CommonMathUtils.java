package com.av.ol.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Useful methods about math field and controller should go here.
 */

public class CommonMathUtils
{

    /**
     * The methods applies the VAT rate (in %)
     * to the given price, and returns the gross price (VAT included).
     *
     * @param price The price (VAT excluded).
     * @param vat The VAT rate (a value like 21 corresponds to 21%)
     * @return The gross price.
     */
    public static double applyVAT(double price, double vat) {
        // Rounds to two decimals: a price of 10 at a rate of 21 gives 12.1.
        return (Math.round(price * (1 + vat / 100) * 100)) / 100.0;
    }

    /**
     * The methods applies the VAT rate (in %)
     * to the given price, and returns the gross price (VAT included).
     *
     * @param price The price (VAT excluded).
     * @param vat The VAT rate (a value like 21 corresponds to 21%)
     * @return The gross price.
     */
    public static double applyVAT(double price, String vat) {
        // An empty vat, or text that fails to parse, returns the price unchanged.
        if (!CommonStringUtils.isEmpty(vat)) {
            try {
                // A comma is read as a decimal point, so "21,5" parses as 21.5.
                vat = vat.replaceAll(",", ".");
                double parsed = Double.parseDouble(vat);
                return applyVAT(price, parsed);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return price;
    }

    /**
     * Works on the caller's array in place: negatives are flipped and every entry is divided down
     * to 1. Any 0 returns 0, an empty call returns 1, and (4, 6) gives 12.
     */
    public static int calculateLeastCommonMultiple(int... numbers) {
        boolean divided = false;
        int lcm = 1, divisor = 2, counter = 0;

        while (true) {
            counter = 0;
            divided = false;
            for (int i = 0; i < numbers.length; i++) {
                // return 0 if there is any 0 and this only work with positive numbers
                if (numbers[i] == 0) {
                    return 0;
                } else if (numbers[i] < 0) {
                    numbers[i] = numbers[i] * (-1);
                }

                // divide the number if it is divisible by the divisor
                if (numbers[i] == 1) { counter++; }
                if (numbers[i] % divisor == 0) {
                    divided = true;
                    int temp = numbers[i] / divisor;
                    numbers[i] = temp;
                }
            }

            // if any number was divided, the divisor becomes
            // part of the lcm
            if (divided) {
                lcm = lcm * divisor;
            } else {
                // divided = false.
                // try the next divisor
                divisor++;
            }
            // counter counts entries that were already 1 before this pass divided. The loop
            // therefore ends on the pass after all entries reach 1, when nothing divides and lcm
            // no longer changes.
            if (counter == numbers.length) { return lcm; }
        }
    }

    /**
     * Round the value to the given number of decimal places (half-even)
     */
    public static double round(double value, int places)
    {
        if (places < 0) throw new IllegalArgumentException();

        // new BigDecimal(double) keeps the exact binary value. 2.675 is stored just below itself
        // and rounds to 2.67, while the exact 0.125 rounds half-even to 0.12.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_EVEN);
        return bd.doubleValue();
    }

    /**
     * Calculate the given percentage by given percent
     *
     * @param amount  The amount to calculate
     * @param percent The percentage to be applied
     * @return The percentage amount
     */
    public static double calculatePercentage(double amount, double percent)
    {
        return calculatePercentage(amount, percent, false);
    }

    public static double calculatePercentage(double amount, double percent, boolean includeNegativeResult)
    {
        // 15 percent of 200 gives 30. A negative result becomes 0 unless includeNegativeResult is
        // set.
        double result = (amount * percent) / 100;

        // Ensure that the result does not below zero.
        //

        if (!includeNegativeResult && result < 0) result = 0;
        return result;
    }
}
