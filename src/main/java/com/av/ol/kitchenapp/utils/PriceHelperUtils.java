/*
 * Prices an item's modifiers: it sums selected additions (minus a free allowance), sums selected
 * ingredients, and sums price differences where an addition is swapped for an ingredient, asking
 * the PriceInfoHolder which modifiers count. calculateAdditionsIngredientsPrice then adds the
 * additions sum and subtracts the ingredients sum from the add-ons according to the holder's
 * modifier strategy, and adds the swap surcharge to the base price. The get methods wrap the
 * calculators with null and selection checks, and no state is kept between calls.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.kitchenapp.comparators.BaseItemByPriceComparator;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class PriceHelperUtils {

    /**
     * Charges each accepted addition unit beyond the item's free allowance, in list order.
     * Example: 2 free, then quantity 1 at 3.0 and quantity 3 at 2.0: the first is free, the second
     * pays 3-2+1 = 2 units, so 4.0.
     */
    public static double calculateAdditionsPrice(Item item, PriceInfoHolder priceInfoHolder) {
        if (item == null) {
            return 0;
        }

        double additionsPrice = 0;

        if (item.hasSelectedAdditions()) {
            ArrayList<Modifier> additions = item.getSelectedAdditionsArray();
            ArrayList<Modifier> ingredients = null;

            if (item.hasSelectedIngredients()) {
                ingredients = item.getSelectedIngredientsArray();
            }

            int freeAdditionsCount = item.getFreeAdditionsCount();
            int purchasedAdditionsCount = 0;

            if (freeAdditionsCount > 0) {
                // Sorting is needed only when units are free, because the comparator order decides
                // which units use up the free allowance.
                Collections.sort(additions, new BaseItemByPriceComparator());
            }

            int size = additions.size();

            for (int i = 0; i < size; i++) {
                Modifier addition = additions.get(i);

                // Additions refused here are neither charged nor counted against the free
                // allowance.
                if (priceInfoHolder.canCalculateAdditionNormalWay(addition, ingredients)) {
                    int quantity = addition.getQuantity();

                    if (purchasedAdditionsCount >= freeAdditionsCount) {
                        additionsPrice += quantity * addition.getPrice();
                    } else if (quantity > freeAdditionsCount - purchasedAdditionsCount) {
                        // not all have to be paid
                        additionsPrice += (quantity - freeAdditionsCount + purchasedAdditionsCount) * addition.getPrice();
                    }

                    // Free units are counted too, so later additions see how much of the allowance
                    // is left; a quantity that fits within what is left adds nothing.
                    purchasedAdditionsCount += quantity;
                }
            }

        }
        return additionsPrice;
    }

    /**
     * Adds one price per accepted ingredient, ignoring any quantity; a null item or empty list
     * gives 0.
     */
    public static double calculateIngredientsPrice(Item item, PriceInfoHolder priceInfoHolder) {
        if (item == null) {
            return 0;
        }

        double ingredientsPrice = 0;

        if (item.hasSelectedIngredients()) {
            ArrayList<Modifier> ingredients = item.getSelectedIngredientsArray();

            if (ingredients != null && !ingredients.isEmpty()) {

                int size = ingredients.size();

                for (int i = 0; i < size; i++) {
                    Modifier ingredient = ingredients.get(i);

                    if (priceInfoHolder.canCalculateNormalWay(ingredient)) {
                        ingredientsPrice += ingredient.getPrice();
                    }
                }
            }
        }
        return ingredientsPrice;
    }

    /**
     * swap toppings price logic
     */
    public static double calculateSwapToppingsPrice(Item item, PriceInfoHolder priceInfoHolder) {
        // For each eligible ingredient, the first addition swapped for it contributes addition
        // price minus ingredient price. Example: 2.5 replacing 1.0 adds 1.5; 2.5 replacing 3.0
        // adds -0.5 under all-additions swapping and nothing under positive-only.
        if (item == null) {
            return 0;
        }

        ArrayList<Modifier> additions = item.getSelectedAdditionsArray();
        ArrayList<Modifier> ingredients = item.getSelectedIngredientsArray();

        double swapToppingsPrice = 0;

        if (ingredients != null) {

            int size = ingredients.size();

            for (int i = 0; i < size; i++) {

                Modifier ingredient = ingredients.get(i);

                if (priceInfoHolder.canCalculateForSwappingLogic(ingredient)) {
                    Modifier addition = getSwappedAddition(additions, ingredient, priceInfoHolder);

                    if (addition != null) {
                        // If neither swap flag is set, this stays 0, so matched swaps add nothing.
                        double tmp = 0;

                        if (priceInfoHolder.isSwapToppingsAllAdditions()) {
                            tmp = (addition.getPrice() - ingredient.getPrice());

                        } else if (priceInfoHolder.isSwapToppingsOnlyPositive()) {
                            tmp = (addition.getPrice() - ingredient.getPrice());
                            if (!(tmp > 0)) {
                                continue;
                            }
                        }
                        swapToppingsPrice += tmp;
                    }
                }
            }
        }
        return swapToppingsPrice;
    }

    /**
     * Returns the first addition in list order whose item id is among the ingredient's swapped
     * ids, or null when either collection is null or empty or nothing matches.
     */
    private static Modifier getSwappedAddition(ArrayList<Modifier> additions, Modifier ingredient,
                                               PriceInfoHolder priceInfoHolder) {
        HashSet<Integer> ingredientSwappedAdditionsIds = ingredient.getSwappedAdditionIdsAsSet();

        if (additions == null || ingredientSwappedAdditionsIds == null || additions.isEmpty() ||
                ingredientSwappedAdditionsIds.isEmpty()) {
            return null;
        }

        for (Modifier addition : additions) {
            if (ingredientSwappedAdditionsIds.contains(addition.getItemId())) {
                return addition;
            }
        }
        return null;
    }


    /**
     * The strategy decides whether additions are added and ingredients subtracted from
     * addonsPrice. Positive-only applies both only when additions exceed ingredients: additions
     * 4.0 and ingredients 1.0 raise add-ons by 3.0, while 1.0 and 4.0 leave them unchanged.
     */
    public static double calculateAdditionsIngredientsPrice(double price, double addonsPrice,
                                                            double additionsPrice, double ingredientsPrice,
                                                            double swapSurchargePrice, PriceInfoHolder priceInfoHolder) {

        if (priceInfoHolder.isModifiersStrategyAllModifiers()) {
            addonsPrice += additionsPrice;
            addonsPrice -= ingredientsPrice;

        } else if (priceInfoHolder.isModifiersStrategyAdditionsOnly()) {
            addonsPrice += additionsPrice;

        } else if (priceInfoHolder.isModifiersStrategyIngredientsOnly()) {
            addonsPrice -= ingredientsPrice;

        } else if (priceInfoHolder.isModifiersStrategyNoModifiers()
                || (priceInfoHolder.isModifiersStrategyPositiveOnly() &&
                ingredientsPrice >= additionsPrice)) {
            // do nothing

        } else {
            // Any strategy not matched above, including positive-only with larger additions,
            // applies both like all-modifiers.
            addonsPrice += additionsPrice;
            addonsPrice -= ingredientsPrice;
        }
        // The swap surcharge is added under every strategy.
        return price + addonsPrice + swapSurchargePrice;
    }

    /*****************
     * Helper methods
     *****************/

    public static double getAdditionsPrice(Item item, PriceInfoHolder priceInfoHolder) {
        return calculateAdditionsPrice(item, priceInfoHolder);
    }

    public static double getIngredientsPrice(Item item, PriceInfoHolder priceInfoHolder) {
        if (item == null) {
            return 0;
        }

        double ingredientsPrice = 0;

        if (item.hasSelectedIngredients()) {
            // Gives the same result as calling calculateIngredientsPrice directly, which repeats
            // these checks.
            return calculateIngredientsPrice(item, priceInfoHolder);
        }
        return ingredientsPrice;
    }

    public static double getSwapToppingsPrice(Item item, PriceInfoHolder priceInfoHolder) {
        if (item == null) {
            return 0;
        }

        // Swaps need both lists, so anything else yields 0 without walking the ingredients.
        if (item.hasSelectedAdditions() && item.hasSelectedIngredients()) {
            return calculateSwapToppingsPrice(item, priceInfoHolder);
        }

        return 0;
    }
}
