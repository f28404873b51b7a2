package com.av.ol.common.utils;

/**
 * Tax calculations for prices that include tax.
 */
public class CommonTaxUtils {

    /**
     * Tax portion contained in a gross price, tax given in percent: price 12.00 with tax 20 gives
     * 12 / 1.2 * 0.2 = 2.00.
     */
    public static double calculatePriceTax(double price, double tax, boolean shouldRound) {
        double rate = tax / 100;
        double priceTax = price / (1 + rate) * rate;
        return shouldRound ? CommonPriceUtils.roundPrice(priceTax) : priceTax;
    }
}
