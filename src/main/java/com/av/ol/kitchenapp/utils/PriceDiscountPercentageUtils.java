/*
 * Computes a price for an item built from sub-items, where deal sub-items are priced by a pricing
 * strategy looked up from the database. A ModelCalculation accumulates four running totals: base
 * price, additions, ingredients and swapped toppings. calculateDealTypePrice picks a strategy by
 * name and dispatches to a helper, and each helper walks the deal's sub-items and calls back into
 * calculateDealTypePrice for nested deals, so deals at any depth are priced depth-first. Every
 * path through calculateDealTypePrice returns the same holder it was given, so reassigning a
 * holder from its result keeps the same object. useDiscountPercentageStrategy is the only public
 * method and the only place where getCheapestFixedPrice is applied to the totals.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.holders.ModelCalculation;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.PricingStrategy;

import java.util.ArrayList;

public class PriceDiscountPercentageUtils {

    /**
     * infoPrice is passed straight to getCheapestFixedPrice; when called from the
     * discount_percentage branch, it is the strategy's value. A fresh holder is used, so the
     * result does not depend on any holder the caller is building.
     */
    public static double useDiscountPercentageStrategy(Item item, double infoPrice,
                                                       PriceInfoHolder priceInfoHolder) {
        ModelCalculation holder = new ModelCalculation();
        // An item without sub-items, or with a null list, skips the loop and goes straight to
        // getCheapestFixedPrice with all totals at zero.
        if (item.hasItems()) {
            final ArrayList<Item> itemsArray = item.getItemsArray();
            if (itemsArray == null) { return holder.getCheapestFixedPrice(priceInfoHolder, infoPrice); }
            for (int i = 0; i < itemsArray.size(); i++) {
                final Item currentItem = itemsArray.get(i);
                // Meals, open food and pizzas add their own price (0.0 when hasPrice is false)
                // plus their additions, ingredients and swapped toppings to the separate totals;
                // sub-items of any other kind add nothing.
                if (currentItem.isMealOrOpenFood() || currentItem.isPizza()) { //блюдо или пицца
                    double itemPrice = 0.0;
                    if (currentItem.hasPrice()) { itemPrice = currentItem.getPrice(); }
                    if (currentItem.hasSelectedAdditions()) {
                        holder.increaseAdditionsPrice(PriceHelperUtils.calculateAdditionsPrice(currentItem, priceInfoHolder));
                    }
                    if (currentItem.hasSelectedIngredients()) {
                        holder.increaseIngredientsPrice(PriceHelperUtils.calculateIngredientsPrice(currentItem,
                                priceInfoHolder));
                    }
                    holder.increaseSwappedToppingsPrice(PriceHelperUtils.calculateSwapToppingsPrice(currentItem, priceInfoHolder));
                    holder.increasePrice(itemPrice);
                } else if (currentItem.isPizzaDeal() || currentItem.isDeal()) {
                    // A nested deal is priced by its own strategy into the same holder.
                    holder = calculateDealTypePrice(currentItem, holder, priceInfoHolder);
                }
            }
        }
        return holder.getCheapestFixedPrice(priceInfoHolder, infoPrice);
    }

    /**
     * A deal with no strategy id, or whose lookup yields null, falls back to "basic" below.
     */
    private static ModelCalculation calculateDealTypePrice(Item currentItem, ModelCalculation mHolder, PriceInfoHolder priceInfoHolder) {
        final PricingStrategy strategy;
        if (currentItem.hasPricingStrategyId()) {
            strategy = DatabaseUtils.getInstance().getPricingStrategyEntityDAO().findPricingStrategyById(currentItem.getPricingStrategyId());
        } else {
            strategy = null;
        }
        // The switch is on the strategy name, so a name matching no case leaves the holder
        // unchanged; the cases that read strategy.getValue() are only reachable with a non-null
        // strategy, because the null fallback is "basic".
        switch (strategy != null
                ? strategy.getName()
                : "basic") {
            case "basic": { //стандартная модель
                return useBasicStrategy(currentItem, mHolder, priceInfoHolder);
            }
            case "cheapest_fixed": { // самый дешевый фикс
                return useCheapestFixedStrategy(currentItem, mHolder, strategy.getValue(), priceInfoHolder);
            }
            case "cheapest_percentage": { // самый дешевый процент
                return useCheapestPercentageStrategy(currentItem, mHolder, strategy.getValue(), priceInfoHolder);
            }
            case "fixed": { //фиксированная цена
                // fixed and free_item_over_treshhold add only the strategy value, so the
                // sub-items' prices and modifiers are not counted at all: a value of 10.0 adds
                // 10.0 whatever the deal contains.
                mHolder.increasePrice(strategy.getValue());
                return mHolder;
            }
            case "free_item_over_treshhold": { //бесплатная часть
                mHolder.increasePrice(strategy.getValue());
                return mHolder;
            }
            case "modifiers_plus": { //модификаторы
                // Only the sub-items' modifiers are counted, and then the strategy value is added
                // to the base price; additions of 1.5 with a value of 9.0 give price +9.0 and
                // additions +1.5.
                final ModelCalculation modifiersResult = useModifiersPlusStrategy(currentItem, mHolder, priceInfoHolder);
                modifiersResult.increasePrice(strategy.getValue());
                return modifiersResult;
            }
            case "basic_plus": { //стандартная модель + число
                // Basic sum plus the value: sub-items at 5.0 and 7.0 with a value of 2.0 add 14.0
                // to the price.
                final ModelCalculation basicPlusResult = useBasicStrategy(currentItem, mHolder, priceInfoHolder);
                basicPlusResult.increasePrice(strategy.getValue());
                return basicPlusResult;
            }
            case "discount_fixed": { //стандартная модель - число
                // Basic sum minus the value: sub-items at 5.0 and 7.0 with a value of 2.0 add 10.0
                // to the price.
                final ModelCalculation discountFixedResult = useBasicStrategy(currentItem, mHolder, priceInfoHolder);
                discountFixedResult.decreasePrice(strategy.getValue());
                return discountFixedResult;
            }
            case "discount_percentage": { //стандартная модель со скидкой
                // The deal is priced into a fresh holder inside useDiscountPercentageStrategy, and
                // only the single number it returns is added to this holder's base price; nothing
                // is added to this holder's additions, ingredients or topping totals.
                mHolder.increasePrice(useDiscountPercentageStrategy(currentItem, strategy.getValue(), priceInfoHolder));
                return mHolder;
            }
            default: {
                return mHolder;
            }
        }
    }

    /**
     * Sums like the loop in useDiscountPercentageStrategy, but into the given holder and without
     * the final getCheapestFixedPrice step; a missing or null sub-item list returns the holder
     * unchanged.
     */
    private static ModelCalculation useBasicStrategy(Item currentItem,
                                                     ModelCalculation mHolder,
                                                     PriceInfoHolder priceInfoHolder) {
        if (currentItem.hasItems()) {
            final ArrayList<Item> itemsArray = currentItem.getItemsArray();
            if (itemsArray == null) { return mHolder; }
            for (int i = 0; i < itemsArray.size(); i++) {
                final Item subItem = itemsArray.get(i);
                if (subItem.isMealOrOpenFood() || subItem.isPizza()) {
                    double subItemPrice = 0.0;
                    if (subItem.hasPrice()) { subItemPrice = subItem.getPrice(); }
                    if (subItem.hasSelectedAdditions()) {
                        mHolder.increaseAdditionsPrice(PriceHelperUtils.calculateAdditionsPrice(subItem, priceInfoHolder));
                    }
                    if (subItem.hasSelectedIngredients()) {
                        mHolder.increaseIngredientsPrice(PriceHelperUtils.calculateIngredientsPrice(subItem,
                                priceInfoHolder));
                    }
                    mHolder.increaseSwappedToppingsPrice(PriceHelperUtils.calculateSwapToppingsPrice(subItem, priceInfoHolder));
                    mHolder.increasePrice(subItemPrice);
                } else if (subItem.isPizzaDeal() || subItem.isDeal()) {
                    mHolder = calculateDealTypePrice(subItem, mHolder, priceInfoHolder);
                }
            }
        }
        return mHolder;
    }

    /**
     * Two passes: the first finds the index of the cheapest sub-item, and the second adds every
     * sub-item, with the chosen one contributing the strategy value. An empty or null list leaves
     * the holder unchanged.
     */
    private static ModelCalculation useCheapestFixedStrategy(Item currentItem,
                                                     ModelCalculation mHolder,
                                                     double strategyValue, PriceInfoHolder priceInfoHolder) {
        if (!currentItem.hasItems()) { return mHolder; }
        final ArrayList<Item> itemsArray = currentItem.getItemsArray();
        if (itemsArray == null || itemsArray.isEmpty()) { return mHolder; }
        double cheapestPrice = 0.0;
        int cheapestPosition = 0;
        for (int i = 0; i < itemsArray.size(); i++) {
            final double newPrice;
            final Item subItem = itemsArray.get(i);
            if (subItem.isDeal()) {
                // A deal's comparison price is only the base price from its own strategy, run on a
                // throw-away holder; its modifiers play no part in choosing the cheapest.
                newPrice = calculateDealTypePrice(subItem, new ModelCalculation(), priceInfoHolder).getPrice();
            } else if (subItem.isPizzaDeal()) {
                newPrice = calculateDealTypePrice(subItem, new ModelCalculation(), priceInfoHolder).getPrice();
            } else if (subItem.isMealOrOpenFood() || subItem.isPizza()) {
                if (subItem.hasPrice()) {
                    newPrice = subItem.getPrice();
                } else {
                    newPrice = 0.0;
                }
            } else {
                //TODO: бывает ли ингредиент, топинг, добавка в меню? Как считать?
                newPrice = 0.0;
            }
            // The first item seeds the minimum, and after that <= lets a later item win a tie:
            // base prices 4.0, 3.0, 3.0 select index 2. Sub-items of other kinds compare at 0.0,
            // so they are chosen over any item with a positive price.
            if (i == 0) {
                cheapestPrice = newPrice;
                cheapestPosition = 0;
            } else {
                if (newPrice <= cheapestPrice) {
                    cheapestPrice = newPrice;
                    cheapestPosition = i;
                }
            }
        }
        for (int j = 0; j < itemsArray.size(); j++) {
            final Item currentSubItem = itemsArray.get(j);
            if (cheapestPosition == j) {
                if (currentSubItem.hasSelectedAdditions()) {
                    mHolder.increaseAdditionsPrice(PriceHelperUtils.calculateAdditionsPrice(currentSubItem,
                            priceInfoHolder));
                }
                if (currentSubItem.hasSelectedIngredients()) {
                    mHolder.increaseIngredientsPrice(PriceHelperUtils.calculateIngredientsPrice(currentSubItem,
                            priceInfoHolder));
                }
                mHolder.increaseSwappedToppingsPrice(PriceHelperUtils.calculateSwapToppingsPrice(currentSubItem,
                        priceInfoHolder));
                // Only this item's price is replaced by the strategy value; its additions,
                // ingredients and toppings are still added in full.
                mHolder.increasePrice(strategyValue);
            } else {
                if (currentSubItem.isDeal() || currentSubItem.isPizzaDeal()) {
                    // A deal that is not chosen is priced a second time on a fresh holder, which
                    // repeats its strategy lookup, and its four totals are then copied in one by
                    // one, so its own strategy applies to it alone before merging.
                    final ModelCalculation dealTypeResult = calculateDealTypePrice(currentSubItem, new ModelCalculation(), priceInfoHolder);
                    mHolder.increasePrice(dealTypeResult.getPrice());
                    mHolder.increaseAdditionsPrice(dealTypeResult.getAdditionsPrice());
                    mHolder.increaseIngredientsPrice(dealTypeResult.getIngredientsPrice());
                    mHolder.increaseSwappedToppingsPrice(dealTypeResult.getSwappedToppingsPrice());
                } else if (currentSubItem.isMealOrOpenFood() || currentSubItem.isPizza()) {
                    double itemPrice = 0.0;
                    if (currentSubItem.hasPrice()) { itemPrice = currentSubItem.getPrice(); }
                    double adPrice = 0.0;
                    if (currentSubItem.hasSelectedAdditions()) {
                        adPrice = PriceHelperUtils.calculateAdditionsPrice(currentSubItem, priceInfoHolder);
                    }
                    double ingPrice = 0.0;
                    if (currentSubItem.hasSelectedIngredients()) {
                        ingPrice = PriceHelperUtils.calculateIngredientsPrice(currentSubItem, priceInfoHolder);
                    }
                    // Items that are not chosen add their full price and modifiers, with swapped
                    // toppings taken from getSwapToppingsPrice, while the chosen item uses
                    // calculateSwapToppingsPrice; sub-items of other kinds that are not chosen add
                    // nothing.
                    double swapPrice = PriceHelperUtils.getSwapToppingsPrice(currentSubItem, priceInfoHolder);
                    mHolder.increasePrice(itemPrice);
                    mHolder.increaseAdditionsPrice(adPrice);
                    mHolder.increaseIngredientsPrice(ingPrice);
                    mHolder.increaseSwappedToppingsPrice(swapPrice);
                }
            }
        }
        return mHolder;
    }

    /**
     * Runs the same two passes as useCheapestFixedStrategy, with the same tie and zero-price
     * rules; only the chosen item's base contribution differs.
     */
    private static ModelCalculation useCheapestPercentageStrategy(Item currentItem, ModelCalculation mHolder,
                                                                  double strategyPercentage, PriceInfoHolder priceInfoHolder) {
        if (!currentItem.hasItems()) { return mHolder; }
        final ArrayList<Item> itemsArray = currentItem.getItemsArray();
        if (itemsArray == null || itemsArray.isEmpty()) { return mHolder; }
        double cheapestPrice = 0.0;
        int cheapestPosition = 0;
        for (int i = 0; i < itemsArray.size(); i++) {
            final double newPrice;
            final Item subItem = itemsArray.get(i);
            if (subItem.isDeal()) {
                newPrice = calculateDealTypePrice(subItem, new ModelCalculation(), priceInfoHolder).getPrice();
            } else if (subItem.isPizzaDeal()) {
                newPrice = calculateDealTypePrice(subItem, new ModelCalculation(), priceInfoHolder).getPrice();
            } else if (subItem.isMealOrOpenFood() || subItem.isPizza()) {
                if (subItem.hasPrice()) {
                    newPrice = subItem.getPrice();
                } else {
                    newPrice = 0.0;
                }
            } else {
                //TODO: бывает ли ингредиент, топинг, добавка в меню? Как считать?
                newPrice = 0.0;
            }
            if (i == 0) {
                cheapestPrice = newPrice;
                cheapestPosition = 0;
            } else {
                if (newPrice <= cheapestPrice) {
                    cheapestPrice = newPrice;
                    cheapestPosition = i;
                }
            }
        }

        for (int j = 0; j < itemsArray.size(); j++) {
            final Item currentSubItem = itemsArray.get(j);
            if (cheapestPosition == j) {
                if (currentSubItem.hasSelectedAdditions()) {
                    mHolder.increaseAdditionsPrice(PriceHelperUtils.calculateAdditionsPrice(currentSubItem, priceInfoHolder));
                }
                if (currentSubItem.hasSelectedIngredients()) {
                    mHolder.increaseIngredientsPrice(PriceHelperUtils.calculateIngredientsPrice(currentSubItem, priceInfoHolder));
                }
                mHolder.increaseSwappedToppingsPrice(PriceHelperUtils.calculateSwapToppingsPrice(currentSubItem, priceInfoHolder));
                // The chosen item's base price is scaled by the percentage: a cheapest price of
                // 6.0 with a value of 50.0 adds 3.0, a value of 100.0 adds the full 6.0, and 0.0
                // adds nothing. Its modifiers were still added in full just above.
                mHolder.increasePrice((cheapestPrice * strategyPercentage / 100));
            } else {
                if (currentSubItem.isDeal() || currentSubItem.isPizzaDeal()) {
                    // Priced a second time on a fresh holder, which repeats its strategy lookup,
                    // then merged total by total.
                    final ModelCalculation dealTypeModel = calculateDealTypePrice(currentSubItem, new ModelCalculation(), priceInfoHolder);
                    mHolder.increasePrice(dealTypeModel.getPrice());
                    mHolder.increaseAdditionsPrice(dealTypeModel.getAdditionsPrice());
                    mHolder.increaseIngredientsPrice(dealTypeModel.getIngredientsPrice());
                    mHolder.increaseSwappedToppingsPrice(dealTypeModel.getSwappedToppingsPrice());
                } else if (currentSubItem.isMealOrOpenFood() || currentSubItem.isPizza()) {
                    double itemPrice = 0.0;
                    if (currentSubItem.hasPrice()) { itemPrice = currentSubItem.getPrice(); }
                    double adPrice = 0.0;
                    if (currentSubItem.hasSelectedAdditions()) {
                        adPrice = PriceHelperUtils.calculateAdditionsPrice(currentSubItem, priceInfoHolder);
                    }
                    double ingPrice = 0.0;
                    if (currentSubItem.hasSelectedIngredients()) {
                        ingPrice = PriceHelperUtils.calculateIngredientsPrice(currentSubItem, priceInfoHolder);
                    }
                    // Swapped toppings for items that are not chosen come from
                    // getSwapToppingsPrice, as in useCheapestFixedStrategy.
                    double swapPrice = PriceHelperUtils.getSwapToppingsPrice(currentSubItem, priceInfoHolder);
                    mHolder.increasePrice(itemPrice);
                    mHolder.increaseAdditionsPrice(adPrice);
                    mHolder.increaseIngredientsPrice(ingPrice);
                    mHolder.increaseSwappedToppingsPrice(swapPrice);
                }
            }
        }
        return mHolder;
    }

    private static ModelCalculation useModifiersPlusStrategy(Item currentItem, ModelCalculation mHolder,
                                           PriceInfoHolder priceInfoHolder) {
        // This helper does not test hasItems first but reads the list directly; a null list
        // returns the holder unchanged.
        final ArrayList<Item> itemsArray = currentItem.getItemsArray();
        if (itemsArray == null) { return mHolder; }
        for (int i = 0; i < itemsArray.size(); i++) {
            final Item subItem = itemsArray.get(i);
            // Base prices of meals, open food and pizzas are never added here; only their
            // additions, ingredients and swapped toppings are.
            if (subItem.isMealOrOpenFood() || subItem.isPizza()) {
                final double adPrice = subItem.hasSelectedAdditions()
                        ? PriceHelperUtils.calculateAdditionsPrice(subItem, priceInfoHolder)
                        : 0.0;
                final double ingPrice = subItem.hasSelectedIngredients()
                        ? PriceHelperUtils.calculateIngredientsPrice(subItem, priceInfoHolder)
                        : 0.0;
                final double swapPrice = PriceHelperUtils.getSwapToppingsPrice(subItem, priceInfoHolder);
                mHolder.increaseAdditionsPrice(adPrice);
                mHolder.increaseIngredientsPrice(ingPrice);
                mHolder.increaseSwappedToppingsPrice(swapPrice);
            } else if (subItem.isPizzaDeal() || subItem.isDeal()) {
                // A nested deal still gets its full strategy price, base price included, through
                // calculateDealTypePrice.
                mHolder = calculateDealTypePrice(subItem, mHolder, priceInfoHolder);
            }
        }
        return mHolder;
    }

}
