/*
 * Computes order prices for kitchen items (meals or open food, pizzas, deals and pizza deals),
 * pricing each from its base price plus additions, ingredients and swap toppings through
 * PriceHelperUtils. getRecalculatedItemsPrice routes each item by type to a per-type calculator
 * and applies quantity. Deals and pizza deals are priced by a strategy looked up through the
 * DatabaseUtils pricing-strategy DAO, and the strategy's name selects one of the use*Strategy
 * methods; a missing strategy falls back to the basic sum of sub-items. Deals can hold deals, so
 * the strategy methods call back into the dispatchers recursively for nested sub-items. Rounding
 * and formatting are delegated to CommonPriceUtils.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.common.utils.CommonPriceUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.helpers.ToppingCalcHelper;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.PricingStrategy;

import java.util.ArrayList;

import timber.log.Timber;

public class PriceUtils {

    /**
     * Strategy names, matched verbatim in the two switch dispatchers against
     * PricingStrategy.getName(); a strategy whose name matches none of these leaves its deal
     * priced at 0.
     */
    public static final String PRICING_STRATEGY_BASIC = "basic";
    public static final String PRICING_STRATEGY_BASIC_PLUS = "basic_plus";
    public static final String PRICING_STRATEGY_FREE_ITEM_OVER_THRESHOLD = "free_item_over_treshhold";
    public static final String PRICING_STRATEGY_CHEAPEST_PERCENTAGE = "cheapest_percentage";
    public static final String PRICING_STRATEGY_CHEAPEST_FIXED = "cheapest_fixed";
    public static final String PRICING_STRATEGY_DISCOUNT_FIXED = "discount_fixed";
    public static final String PRICING_STRATEGY_DISCOUNT_PERCENTAGE = "discount_percentage";
    public static final String PRICING_STRATEGY_FIXED = "fixed";
    public static final String PRICING_STRATEGY_MODIFIERS_PLUS = "modifiers_plus";


    /**
     * Sums the line total of every item in the list; a null or empty list gives 0. The first type
     * check that matches wins, and an item matching none of the four branches adds nothing. Meals
     * and pizzas apply quantity inside their own calculators, while deals and pizza deals are
     * multiplied here, e.g. a deal priced 9.00 with quantity 2 adds 18.00.
     */
    public static double getRecalculatedItemsPrice(final ArrayList<Item> mItemList, final PriceInfoHolder priceInfoHolder) {
        double totalPrice = 0;
        if (mItemList != null && !mItemList.isEmpty()) {
            for (int i = 0; i < mItemList.size(); i++) {
                Item item = mItemList.get(i);

                if (item.isMealOrOpenFood()) {
                    // calculateMealPrice multiplies by getQuantity() itself, without a hasQuantity
                    // check.
                    totalPrice += calculateMealPrice(item, priceInfoHolder);
                } else if (item.isPizza()) {
                    totalPrice += calculatePizzaPriceWithQuantity(item, priceInfoHolder);
                } else if (item.isDeal()) {
                    if (item.hasQuantity()) {
                        totalPrice += item.getQuantity() * calculateSingleDealPriceByStrategy(item, priceInfoHolder);
                    } else {
                        totalPrice += calculateSingleDealPriceByStrategy(item, priceInfoHolder);
                    }
                } else if (item.isPizzaDeal()) {
                    if (item.hasQuantity()) {
                        totalPrice += item.getQuantity() * calculateSingleHHPizzaDealPrice(item, priceInfoHolder);
                    } else {
                        totalPrice += calculateSingleHHPizzaDealPrice(item, priceInfoHolder);
                    }
                }
            }
        }

        return totalPrice;
    }

    /**
     * Unit price of one pizza or meal, with no quantity applied; any exception is logged and turns
     * the result into 0.
     */
    public static double calculateSinglePizzaPrice(Item item, PriceInfoHolder priceInfoHolder) {
        try {
            double price = 0;

            price += usePizzaBasicStrategy(item, priceInfoHolder);

            return price;
        } catch (Exception ex) {
            Timber.e(ex);
        }

        return 0;
    }

    /**
     * Prices a single meal, open-food item or pizza from its base price (0 when hasPrice is false)
     * combined with additions, ingredients and swap-topping adjustments, starting from a running
     * total of 0; any other item type gives 0. An exception is logged and the price reached so far
     * is returned, so a failure in the main calculation leaves 0.
     */
    private static double usePizzaBasicStrategy(Item item, PriceInfoHolder priceInfoHolder) {
        double price = 0;

        if (item.isMealOrOpenFood() || item.isPizza()) {
            try {
                price = calculateAdditionsIngredientsPrice(0, item.hasPrice() ? item.getPrice() : 0,
                        calculateAdditionsPrice(item, priceInfoHolder),
                        (PriceHelperUtils.calculateIngredientsPrice(item, priceInfoHolder)),
                        PriceHelperUtils.getSwapToppingsPrice(item, priceInfoHolder),
                        priceInfoHolder);

                // Only a positive additional price is added; zero or negative values are ignored.
                price += item.getAdditionalPrice() > 0 ? item.getAdditionalPrice() : 0;

            } catch (Exception ex) {
                Timber.e(ex);
            }
        }

        return price;
    }

    /**
     * Unit price from usePizzaBasicStrategy times quantity, using 1 when hasQuantity is false;
     * e.g. a unit price of 8.50 with quantity 3 gives 25.50. An exception is logged and gives 0.
     */
    public static double calculatePizzaPriceWithQuantity(Item item, PriceInfoHolder priceInfoHolder) {
        double price = 0;
        int quantity;

        try {

            price += usePizzaBasicStrategy(item, priceInfoHolder);

            quantity = item.hasQuantity() ? item.getQuantity() : 1;

            price = price * quantity;

        } catch (Exception ex) {
            Timber.e(ex);
            return 0;
        }

        return price;
    }

    /**
     * One pizza deal at its strategy price, with no quantity applied; exceptions are logged and
     * give 0.
     */
    public static double calculateSingleHHPizzaDealPrice(Item item, PriceInfoHolder priceInfoHolder) {
        double price = 0;

        try {

            price = calculateHHPizzaDealTypePrice(item, priceInfoHolder);

        } catch (Exception ex) {
            Timber.e(ex);
            return 0;
        }

        return price;
    }

    /**
     * Same strategy price as calculateSingleHHPizzaDealPrice, multiplied by quantity, which
     * defaults to 1 when the item has none.
     */
    public static double calculateHHPizzaDealPriceWithQuantity(Item item, PriceInfoHolder priceInfoHolder) {
        double price = 0;
        int quantity = 1;

        try {

            price = calculateHHPizzaDealTypePrice(item, priceInfoHolder);

            quantity = item.hasQuantity() ? item.getQuantity() : 1;

            price = price * quantity;

        } catch (Exception ex) {
            Timber.e(ex);
            return 0;
        }

        return price;
    }

    /**
     * Looks up the item's pricing strategy by id and dispatches on its name; no id, or no row
     * found, falls back to the basic strategy. A name that matches no case leaves the price at 0.
     * Exceptions from the lookup or the strategy methods propagate to the caller.
     */
    private static double calculateHHPizzaDealTypePrice(Item item, PriceInfoHolder priceInfoHolder) {
        double price = 0;

        PricingStrategy pricingStrategy = item.hasPricingStrategyId() ?
                DatabaseUtils.getInstance().getPricingStrategyEntityDAO().findPricingStrategyById(item.getPricingStrategyId())
                : null;

        // A null strategy maps to the basic case, the only case that never reads
        // pricingStrategy.getValue(), so every other case can rely on a non-null strategy.
        switch (pricingStrategy != null ? pricingStrategy.getName() : PRICING_STRATEGY_BASIC) {
            case PRICING_STRATEGY_BASIC_PLUS: {
                price = useBasicStrategyPlusFixedPrice(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_FIXED: {
                price = useFixedStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_FREE_ITEM_OVER_THRESHOLD: {
                price = useFreeItemOverThresholdStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_CHEAPEST_FIXED: {
                price = useCheapestFixedStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_CHEAPEST_PERCENTAGE: {
                price = useCheapestPercentageStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_DISCOUNT_FIXED: {
                price = useDiscountFixedStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_DISCOUNT_PERCENTAGE: {
                price = useDiscountPercentageStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_MODIFIERS_PLUS: {
                price = useModifiersPlusStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_BASIC: {
                price = useBasicStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
        }

        return price;
    }

    /**
     * Prices one unit of a deal under the given strategy, with no quantity applied; the cases
     * mirror calculateHHPizzaDealTypePrice, but the strategy is supplied by the caller instead of
     * looked up.
     */
    public static double calculateSingleDealPriceByStrategy(Item item, PricingStrategy pricingStrategy, PriceInfoHolder priceInfoHolder) {
        double price = 0;

        switch (pricingStrategy != null ? pricingStrategy.getName() : PRICING_STRATEGY_BASIC) {
            case PRICING_STRATEGY_BASIC_PLUS: {
                price = useBasicStrategyPlusFixedPrice(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_FIXED: {
                price = useFixedStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_FREE_ITEM_OVER_THRESHOLD: {
                price = useFreeItemOverThresholdStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_CHEAPEST_FIXED: {
                price = useCheapestFixedStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_CHEAPEST_PERCENTAGE: {
                price = useCheapestPercentageStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_DISCOUNT_FIXED: {
                price = useDiscountFixedStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_DISCOUNT_PERCENTAGE: {
                price = useDiscountPercentageStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_MODIFIERS_PLUS: {
                price = useModifiersPlusStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
            case PRICING_STRATEGY_BASIC: {
                price = useBasicStrategy(item, priceInfoHolder, pricingStrategy);
                break;
            }
        }

        return price;
    }

    /**
     * Resolves the deal's strategy from its id before dispatching; no id or an id of -1 skips the
     * lookup, and a lookup returning null also ends in basic pricing. Deal sub-items come back
     * through here, so each nested deal uses its own strategy.
     */
    public static double calculateSingleDealPriceByStrategy(Item item, PriceInfoHolder priceInfoHolder) {
        if (item.hasPricingStrategyId() && item.getPricingStrategyId() != -1) {
            PricingStrategy pricingStrategy = DatabaseUtils.getInstance().getPricingStrategyEntityDAO().findPricingStrategyById(item.getPricingStrategyId());
            return calculateSingleDealPriceByStrategy(item, pricingStrategy, priceInfoHolder);
        } else {
            return calculateSingleDealPriceByStrategy(item, null, priceInfoHolder);
        }
    }

    /**
     * Its value becomes the fixed price charged for the cheapest sub-item.
     */
    private static double useCheapestFixedStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, useCheapestFixedStrategy(item, pricingStrategy.getValue(), priceInfoHolder));
    }

    /**
     * Charges the cheapest sub-item the fixed value plus its own additions, ingredients and swaps,
     * and prices the others normally; an item without sub-items gives 0. Cheapness is judged on
     * the base price alone for meals and pizzas but on the full strategy price for deals and pizza
     * deals, and sub-items of other types count as 0. E.g. sub-items at 10, 7 and 7 with value 5:
     * index 2 is charged 5 plus extras, the others 10 and 7 plus extras.
     */
    private static double useCheapestFixedStrategy(Item item, double pricingStrategyValue, PriceInfoHolder priceInfoHolder) {
        if (item.hasItems()) {
            ArrayList<Item> items = item.getItemsArray();

            double price = 0;

            if (items != null && !items.isEmpty()) {

                double cheapestSum = 0;

                int cheapestIndex = 0;

                // find the last of the cheapest sub-items
                for (int i = 0; i < items.size(); i++) {
                    Item it = items.get(i);
                    double ittemPrice = 0;

                    if (it.isDeal()) {
                        ittemPrice = calculateSingleDealPriceByStrategy(it, priceInfoHolder);
                    } else if (it.isPizzaDeal()) {
                        ittemPrice = calculateHHPizzaDealTypePrice(it, priceInfoHolder);
                    } else if (it.isMealOrOpenFood() || it.isPizza()) {
                        if (it.hasPrice()) {
                            ittemPrice = it.getPrice();
                        }
                    }

                    if (i == 0) {
                        cheapestSum = ittemPrice;
                        cheapestIndex = 0;
                    } else {
                        if (ittemPrice <= cheapestSum) {
                            cheapestSum = ittemPrice;
                            cheapestIndex = i;
                        }
                    }
                }

                // the cheapest sub-item is charged the fixed strategy value, the rest their normal price
                for (int i = 0; i < items.size(); i++) {
                    Item it = items.get(i);

                    if (cheapestIndex == i) {
                        // The running total goes in and the returned total replaces it. This
                        // branch is taken whatever the cheapest sub-item's type, so a cheapest
                        // deal is priced from the fixed value and its extras rather than its own
                        // strategy.
                        price = calculateAdditionsIngredientsPrice(price, pricingStrategyValue,
                                PriceHelperUtils.calculateAdditionsPrice(it, priceInfoHolder),
                                PriceHelperUtils.calculateIngredientsPrice(it, priceInfoHolder),
                                PriceHelperUtils.getSwapToppingsPrice(it, priceInfoHolder),
                                priceInfoHolder);
                    } else {
                        // Deal and pizza-deal sub-items are added at their own strategy price;
                        // sub-items of any other type add nothing.
                        if (it.isDeal()) {
                            price += calculateSingleDealPriceByStrategy(it, priceInfoHolder);
                        } else if (it.isPizzaDeal()) {
                            price += calculateHHPizzaDealTypePrice(it, priceInfoHolder);
                        } else if (it.isMealOrOpenFood() || it.isPizza()) {
                            price = calculateAdditionsIngredientsPrice(price, it.hasPrice() ? it.getPrice() : 0,
                                    PriceHelperUtils.calculateAdditionsPrice(it, priceInfoHolder),
                                    PriceHelperUtils.calculateIngredientsPrice(it, priceInfoHolder),
                                    PriceHelperUtils.getSwapToppingsPrice(it, priceInfoHolder),
                                    priceInfoHolder);
                        }
                    }
                }

                return price;

            }
        }

        return 0;
    }

    private static double useCheapestPercentageStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, useCheapestPercentageStrategy(item, pricingStrategy.getValue(), priceInfoHolder));
    }

    /**
     * Same selection as the fixed variant, but the cheapest sub-item is charged its comparison
     * price reduced by the strategy percentage, combined with its extras. E.g. a cheapest price of
     * 8.00 with value 25 gives 8.00 - 8.00 * 25 / 100 = 6.00; a value above 100 gives a negative
     * component price.
     */
    private static double useCheapestPercentageStrategy(Item item, double pricingStrategyValue, PriceInfoHolder priceInfoHolder) {

        if (item.hasItems()) {
            ArrayList<Item> items = item.getItemsArray();

            double price = 0;

            if (items != null && !items.isEmpty()) {

                double cheapestSum = 0;

                int cheapestIndex = 0;

                // find the last of the cheapest sub-items
                for (int i = 0; i < items.size(); i++) {
                    Item it = items.get(i);
                    double ittemPrice = 0;

                    if (it.isDeal()) {
                        ittemPrice = calculateSingleDealPriceByStrategy(it, priceInfoHolder);
                    } else if (it.isPizzaDeal()) {
                        ittemPrice = calculateHHPizzaDealTypePrice(it, priceInfoHolder);
                    } else if (it.isMealOrOpenFood() || it.isPizza()) {
                        if (it.hasPrice()) {
                            ittemPrice = it.getPrice();
                        }
                    }

                    if (i == 0) {
                        cheapestSum = ittemPrice;
                        cheapestIndex = 0;
                    } else {
                        if (ittemPrice <= cheapestSum) {
                            cheapestSum = ittemPrice;
                            cheapestIndex = i;
                        }
                    }
                }

                // the cheapest sub-item is discounted by the strategy percentage, the rest keep their normal price
                for (int i = 0; i < items.size(); i++) {
                    Item it = items.get(i);

                    if (cheapestIndex == i) {
                        // cheapestSum is the comparison price from the first loop, so a deal
                        // chosen here is discounted from its full strategy price while a meal or
                        // pizza is discounted from its base price only.
                        price = calculateAdditionsIngredientsPrice(price, cheapestSum - cheapestSum * pricingStrategyValue / 100.0,
                                PriceHelperUtils.calculateAdditionsPrice(it, priceInfoHolder),
                                PriceHelperUtils.calculateIngredientsPrice(it, priceInfoHolder),
                                PriceHelperUtils.getSwapToppingsPrice(it, priceInfoHolder),
                                priceInfoHolder);
                    } else {
                        if (it.isDeal()) {
                            price += calculateSingleDealPriceByStrategy(it, priceInfoHolder);
                        } else if (it.isPizzaDeal()) {
                            price += calculateHHPizzaDealTypePrice(it, priceInfoHolder);
                        } else if (it.isMealOrOpenFood() || it.isPizza()) {
                            price = calculateAdditionsIngredientsPrice(price, it.hasPrice() ? it.getPrice() : 0,
                                    PriceHelperUtils.calculateAdditionsPrice(it, priceInfoHolder),
                                    PriceHelperUtils.calculateIngredientsPrice(it, priceInfoHolder),
                                    PriceHelperUtils.getSwapToppingsPrice(it, priceInfoHolder),
                                    priceInfoHolder);
                        }
                    }
                }

                return price;

            }
        }

        return 0;
    }

    /**
     * Basic sub-item sum minus the strategy value; e.g. 20.00 with value 3 gives 17.00, and a
     * value larger than the sum gives a negative result, which is not clamped here.
     */
    private static double useDiscountFixedStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, useBasicStrategy(item, priceInfoHolder) - pricingStrategy.getValue());
    }

    /**
     * The percentage calculation itself is done by PriceDiscountPercentageUtils; this method only
     * passes its result through calculateTotalForItems.
     */
    private static double useDiscountPercentageStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, PriceDiscountPercentageUtils.useDiscountPercentageStrategy(item, pricingStrategy.getValue(), priceInfoHolder));
    }

    /**
     * The deal costs the strategy value alone; sub-item prices and their extras are not added.
     */
    private static double useFreeItemOverThresholdStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, pricingStrategy.getValue());
    }

    /**
     * The strategy value replaces the sub-items' prices, exactly as in
     * useFreeItemOverThresholdStrategy.
     */
    private static double useFixedStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, pricingStrategy.getValue());
    }

    /**
     * Basic sub-item sum plus the strategy value, e.g. 14.00 plus 2.00 gives 16.00.
     */
    private static double useBasicStrategyPlusFixedPrice(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, useBasicStrategy(item, priceInfoHolder) + pricingStrategy.getValue());
    }

    /**
     * Ignores pricingStrategy, which lets the basic case run when no strategy exists.
     */
    private static double useBasicStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, useBasicStrategy(item, priceInfoHolder));
    }

    /**
     * Sums every sub-item at its normal price: meals and pizzas from base price and extras, pizza
     * deals and deals through their own strategy dispatch. An item without sub-items, or with a
     * null list, gives 0. A failing meal, pizza or deal sub-item is logged and left out of the
     * sum, while an exception from a pizza-deal sub-item propagates.
     */
    private static double useBasicStrategy(Item item, PriceInfoHolder priceInfoHolder) {
        double price = 0;

        if (item.hasItems()) {
            ArrayList<Item> items = item.getItemsArray();
            if (items == null) {
                return price;
            }

            for (int i = 0; i < items.size(); i++) {
                Item it = items.get(i);

                if (it.isMealOrOpenFood() || it.isPizza()) {
                    try {

                        price = calculateAdditionsIngredientsPrice(price, it.hasPrice() ? it.getPrice() : 0,
                                PriceHelperUtils.calculateAdditionsPrice(it, priceInfoHolder),
                                (PriceHelperUtils.calculateIngredientsPrice(it, priceInfoHolder)),
                                PriceHelperUtils.getSwapToppingsPrice(it, priceInfoHolder),
                                priceInfoHolder);

                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                } else if (it.isPizzaDeal()) {
                    price += calculateHHPizzaDealTypePrice(it, priceInfoHolder);
                } else if (it.isDeal()) {
                    try {
                        price += calculateSingleDealPriceByStrategy(it, priceInfoHolder);
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }
            }
        }

        return price;
    }

    /**
     * Line total for a meal: base price with additions, ingredients and swaps from the
     * PriceHelperUtils get* methods, plus a positive additional price, times getQuantity(). E.g. a
     * unit of 6.50 with quantity 2 gives 13.00, and a quantity of 0 gives 0.
     */
    public static double calculateMealPrice(Item item, PriceInfoHolder priceInfoHolder) {

        double price = calculateAdditionsIngredientsPrice(0, item.getPrice(),
                PriceHelperUtils.getAdditionsPrice(item, priceInfoHolder),
                PriceHelperUtils.getIngredientsPrice(item, priceInfoHolder),
                PriceHelperUtils.getSwapToppingsPrice(item, priceInfoHolder),
                priceInfoHolder);

        price += item.getAdditionalPrice() > 0 ? item.getAdditionalPrice() : 0;

        price = item.getQuantity() * price;

        return price;
    }

    /**
     * Same unit price as calculateMealPrice, without the quantity multiplication.
     */
    public static double calculateSingleMealPrice(Item item, PriceInfoHolder priceInfoHolder) {

        double price = calculateAdditionsIngredientsPrice(0, item.getPrice(),
                PriceHelperUtils.getAdditionsPrice(item, priceInfoHolder),
                PriceHelperUtils.getIngredientsPrice(item, priceInfoHolder),
                PriceHelperUtils.getSwapToppingsPrice(item, priceInfoHolder),
                priceInfoHolder);

        price += item.getAdditionalPrice() > 0 ? item.getAdditionalPrice() : 0;

        return price;
    }

    /**
     * Rounding, currency formatting and price formatting are delegated to CommonPriceUtils.
     */
    public static double roundPrice(double value) {
        return CommonPriceUtils.roundPrice(value);
    }

    public static String formatCurrency(double amount, String currencySymbol) {
        return CommonPriceUtils.formatCurrency(amount, currencySymbol);
    }

    /**
     * Strategy value plus only the modifiers of the sub-items, e.g. a value of 12.00 stands in for
     * the base prices and each pizza or meal adds just its additions, ingredients and swaps.
     */
    private static double useModifiersPlusStrategy(Item item, PriceInfoHolder priceInfoHolder, PricingStrategy pricingStrategy) {
        return calculateTotalForItems(item, pricingStrategy.getValue() + useModifiersPlusStrategy(item, priceInfoHolder));
    }

    /**
     * Meals and pizzas contribute a component price of 0, so only their extras count; deal
     * sub-items add their full strategy price and pizza-deal sub-items add nothing. Only a null
     * list is checked here, not hasItems.
     */
    private static double useModifiersPlusStrategy(Item item, PriceInfoHolder priceInfoHolder) {
        ArrayList<Item> items = item.getItemsArray();
        if (items == null) {
            return 0;
        }

        double price = 0;
        for (int i = 0; i < items.size(); i++) {
            Item it = items.get(i);

            if (it.isMealOrOpenFood() || it.isPizza()) {
                try {

                    price = calculateAdditionsIngredientsPrice(price, 0,
                            PriceHelperUtils.calculateAdditionsPrice(it, priceInfoHolder),
                            PriceHelperUtils.calculateIngredientsPrice(it, priceInfoHolder),
                            PriceHelperUtils.getSwapToppingsPrice(it, priceInfoHolder),
                            priceInfoHolder);

                } catch (Exception ex) {
                    Timber.e(ex);
                }
            } else if (it.isDeal()) {
                try {
                    price += calculateSingleDealPriceByStrategy(it, priceInfoHolder);
                } catch (Exception ex) {
                    Timber.e(ex);
                }
            }
        }
        return price;
    }

    /**
     * Delegates to PriceHelperUtils; usePizzaBasicStrategy goes through this wrapper.
     */
    public static double calculateAdditionsPrice(Item item, PriceInfoHolder priceInfoHolder) {
        return PriceHelperUtils.calculateAdditionsPrice(item, priceInfoHolder);
    }

    /**
     * price is the running total to add to and componentPrice the base price of one component;
     * every sub-item loop in this class feeds the returned value back in as the next price.
     */
    public static double calculateAdditionsIngredientsPrice(double price, double componentPrice, double additionsPrice, double ingredientsPrice, double ingredientsSwapAdjustments, PriceInfoHolder priceInfoHolder) {
        return PriceHelperUtils.calculateAdditionsIngredientsPrice(price, componentPrice, additionsPrice, ingredientsPrice, ingredientsSwapAdjustments, priceInfoHolder);
    }

    public static String formatPrice(double price) {
        return CommonPriceUtils.formatPrice(price);
    }

    /**
     * Calls the three-argument form with sumWithPrice true, so price is added to whatever the
     * nested deal walk returns.
     */
    private static double calculateTotalForItems(Item item, double price) {
        return calculateTotalForItems(item, price, true);
    }

    /**
     * Recursively visits the direct deal and pizza-deal sub-items, passing the current p into each
     * call and storing that call's result back in p. With sumWithPrice false the caller's price is
     * left out of the return value, except when the item's sub-item list is null, where the passed
     * price comes back unchanged.
     */
    private static double calculateTotalForItems(Item item, double price, boolean sumWithPrice) {
        double p = 0;

        if (item.hasItems()) {
            ArrayList<Item> items = item.getItemsArray();

            if (items == null) {
                return price;
            }

            for (Item it : items) {
                if (it.isDeal() || it.isPizzaDeal()) {
                    p = calculateTotalForItems(it, p, false);
                }
            }
        }

        return sumWithPrice ? price + p : p;
    }

    /**
     * A null helper means a discount of 0, which leaves the price unchanged.
     */
    public static double calculatePriceDecreasedByDiscount(double priceToDecrease, ToppingCalcHelper toppingCalcHelper) {
        double discount = toppingCalcHelper != null ? toppingCalcHelper.getHhModifiersDiscount() : 0;
        return calculatePriceDecreasedByDiscount(priceToDecrease, discount);
    }

    /**
     * Applies a percentage discount only when the price is non-negative and the discount positive;
     * otherwise the price is returned as is. E.g. 12.00 with 25 gives 12.00 * 75 / 100 = 9.00, and
     * a discount of 150 yields a negative value that is clamped to 0.
     */
    public static double calculatePriceDecreasedByDiscount(double priceToDecrease, double discount) {
        if (priceToDecrease >= 0 && discount > 0) {
            double resultPrice = priceToDecrease * (100 - discount) / 100;
            return resultPrice < 0 ? 0 : resultPrice;
        } else {
            return priceToDecrease;
        }
    }
}
