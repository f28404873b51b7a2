/*
 * Accumulates four running price totals, a base price plus additions, ingredients and swapped
 * toppings, then hands them to PriceHelperUtils to compute a discounted fixed price. All totals
 * start at zero and change only through the increase and decrease methods.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.utils.PriceHelperUtils;

public class ModelCalculation {

    private double price = 0, additionsPrice = 0, ingredientsPrice = 0, swappedToppingsPrice = 0;

    public void increasePrice(double value) {
        price += value;
    }

    public void decreasePrice(double value) {
        price -= value;
    }

    public void increaseAdditionsPrice(double value) {
        additionsPrice += value;
    }

    public void increaseIngredientsPrice(double value) {
        // Uses the absolute value, so a negative amount still raises the ingredients total; for
        // example, -1.5 adds 1.5.
        ingredientsPrice += Math.abs(value);
    }

    public void increaseSwappedToppingsPrice(double value) {
        swappedToppingsPrice += value;
    }

    public void decreaseAdditionsPrice(double value) {
        additionsPrice -= value;
    }

    public double getPrice() {
        return price;
    }

    public double getAdditionsPrice() {
        return additionsPrice;
    }

    public double getIngredientsPrice() {
        return ingredientsPrice;
    }

    public double getSwappedToppingsPrice() {
        return swappedToppingsPrice;
    }

    public double getCheapestFixedPrice(PriceInfoHolder holderCalculation, double discountInPercent) {
        // Only the base price is discounted: a price of 20 with a discount of 25 gives 20 / 100 *
        // 75 = 15, and the other totals pass through unchanged.
        double discountPrice = price / 100 * (100 - discountInPercent);
        return PriceHelperUtils.calculateAdditionsIngredientsPrice(0, discountPrice, additionsPrice,
                ingredientsPrice, swappedToppingsPrice, holderCalculation);
    }

}
