package com.av.ol.common.utils;

/**
 * Tax calculations for prices that include tax.
 */
public class CommonTaxUtils {

    /**
     * Tax portion contained in a gross price, tax given in percent: price 12.00 with tax 20 gives
     * 12 / 1.2 * 0.2 = 2.00. Negative inputs (-1 means "not set") count as zero.
     */
    public static double calculatePriceTax(double price, double tax, boolean shouldRound) {
        double rate = Math.max(tax, 0) / 100;
        double priceTax = Math.max(price, 0) / (1 + rate) * rate;
        return shouldRound ? CommonPriceUtils.roundPrice(priceTax) : priceTax;
    }
}
