/*
 * Applies a percentage discount to a modifiers total, with -1 meaning no discount. extract reuses
 * a given helper or builds one from the item.
 */
package com.av.ol.kitchenapp.model.helpers;

import com.av.ol.kitchenapp.model.main.Item;

public class ToppingCalcHelper {

    /**
     * Only values from 0 to 100 count as a discount in hasHhModifiersDiscount.
     */
    private double hhModifiersDiscount = -1;
    private int venueId = -1;

    public ToppingCalcHelper() {

    }

    public ToppingCalcHelper(double hhModifiersDiscount, int venueId) {
        this.hhModifiersDiscount = hhModifiersDiscount;
        this.venueId = venueId;
    }

    public ToppingCalcHelper(Item mItem, int venueId) {
        // Only a pizza deal with an item id gets 0, which counts as present but leaves prices
        // unchanged; any other item keeps -1.
        if (mItem != null && mItem.isPizzaDeal() && mItem.hasItemId()) {
            this.hhModifiersDiscount = 0d;
            this.venueId = venueId;
        }
    }

    public static ToppingCalcHelper extract(Item mItem, ToppingCalcHelper toppingCalcHelper, int venueId) {
        return toppingCalcHelper != null ? toppingCalcHelper : new ToppingCalcHelper(mItem, venueId);
    }

    public double applyHhModifiersDiscount(double itemPriceTotal) {
        if (hasHhModifiersDiscount()) {
            // Example: a discount of 25 on 20.0 gives 20.0 * 75 / 100 = 15.0.
            itemPriceTotal = itemPriceTotal * (100 - hhModifiersDiscount) / 100;

            if (itemPriceTotal < 0) {
                return 0;
            }
        }

        return itemPriceTotal;
    }

    public boolean hasHhModifiersDiscount() {
        return hhModifiersDiscount >= 0 && hhModifiersDiscount <= 100;
    }

    public double getHhModifiersDiscount() {
        return hhModifiersDiscount;
    }
}
