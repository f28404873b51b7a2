/*
 * Works out the tax contained in tax-inclusive order prices, either as totals per tax rate
 * (extractTaxes) or as values written back onto the order lines (setupTaxes). Both look up each
 * order line's data with loadItem and loadModifier, skip lines that do not load, and branch on
 * deals, pizza deals and plain meal, open food or pizza lines. For deals, extractDealItemsForTaxes
 * first gathers component prices per rate, and those prices are then scaled by the deal price over
 * the sum of all component prices, so the tax follows what is charged. Tax is taken out of a gross
 * price by calculatePriceTax, rounded per unit and only then multiplied by quantity.
 */
package com.av.ol.kitchenapp.utils;

import com.av.ol.kitchenapp.model.helpers.PriceInfoHolder;
import com.av.ol.kitchenapp.model.helpers.ToppingCalcHelper;
import com.av.ol.kitchenapp.model.holders.ModelCalcDealTax;
import com.av.ol.kitchenapp.model.holders.ModelCalcTax;
import com.av.ol.kitchenapp.model.holders.ModelTax;
import com.av.ol.kitchenapp.model.main.BaseItem;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.Modifier;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Functions and helpers for work with calculated taxes.
 */

public class TaxUtils {

    /**
     * Sums the tax per rate across all order items and returns one ModelTax per distinct rate.
     * Items that fail to load are skipped. Deals and pizza deals spread the deal price over their
     * components, and everything else goes through extractTaxesFromItems.
     */
    public static ArrayList<ModelTax> extractTaxes(ArrayList<Item> preparedOrderItems, int orderType, String userLang, PriceInfoHolder priceInfoHolder) {

        // Keys are tax rates in percent, because calculatePriceTax divides them by 100. Keys are
        // boxed doubles, so rates merge only when numerically equal; for example, 7.0 and 7.00
        // share one entry.
        HashMap<Double, ModelCalcTax> mTaxesList = new HashMap<>();
        for (int i = 0; i < preparedOrderItems.size(); i++) {
            Item orderItem = preparedOrderItems.get(i);
            // An order line for which loadItem returns null adds nothing to any rate.
            Item item = loadItem(orderItem, orderType, userLang);
            if (item != null) {
                if (item.isDeal()) {
                    // Each deal gets a fresh map so its components are not mixed with another
                    // deal's. The top level passes no topping helper.
                    HashMap<Double, ArrayList<ModelCalcDealTax>> taxesListForDeal = extractDealItemsForTaxes(orderItem, item, orderType, new HashMap<>(), userLang, priceInfoHolder, null);
                    double singleDealPrice = PriceUtils.calculateSingleDealPriceByStrategy(orderItem, priceInfoHolder);
                    // The sum of every component price across all rates, already multiplied by
                    // each component's own quantity, is the denominator of each component's share
                    // of the deal price.
                    double maxTotalDealPrice = 0;
                    for (Map.Entry<Double, ArrayList<ModelCalcDealTax>> entry : taxesListForDeal.entrySet()) {
                        ArrayList<ModelCalcDealTax> listTemp = entry.getValue();
                        for (ModelCalcDealTax itemItem : listTemp) {
                            maxTotalDealPrice += itemItem.originalItemPrice;
                        }
                    }
                    for (Map.Entry<Double, ArrayList<ModelCalcDealTax>> entry : taxesListForDeal.entrySet()) {
                        double currentTaxValue = entry.getKey();
                        ArrayList<ModelCalcDealTax> listTemp = entry.getValue();
                        ModelCalcTax modelTax = getModelTax(mTaxesList, currentTaxValue);
                        int itemQuantity = getQuantity(orderItem);
                        for (ModelCalcDealTax itemItem : listTemp) {
                            double itemPrice = itemItem.originalItemPrice;
                            // When the components sum to zero, scaling is skipped to avoid
                            // dividing by zero. Example: components 6.00 and 4.00 (sum 10.00) in a
                            // deal costing 8.00 are scaled to 4.80 and 3.20.
                            if (maxTotalDealPrice != 0) {
                                itemPrice *= (singleDealPrice / maxTotalDealPrice);
                            }
                            // The tax is taken unrounded from the scaled gross price, rounded, and
                            // then multiplied by the deal line's quantity. Rounding therefore
                            // happens once per unit and component, not on the total.
                            double itemTax = calculatePriceTax(itemPrice, currentTaxValue, false);
                            itemTax = roundPrice(itemTax);
                            itemTax *= itemQuantity;
                            modelTax.incrementValue(itemTax);
                            // The put is required because getModelTax returns a new, unmapped
                            // ModelCalcTax for a rate not seen yet. Putting the same instance
                            // again for a known rate changes nothing.
                            mTaxesList.put(currentTaxValue, modelTax);
                        }
                    }
                } else if (item.isPizzaDeal()) {
                    // A ToppingCalcHelper built from the deal item and order type is handed down,
                    // and extractDealItemsForTaxes derives it for each component and its modifiers
                    // through ToppingCalcHelper.extract.
                    HashMap<Double, ArrayList<ModelCalcDealTax>> taxesListForDeal = extractDealItemsForTaxes(orderItem, item, orderType, new HashMap<>(), userLang, priceInfoHolder, new ToppingCalcHelper(item, orderType));
                    double singleHHPizzaDealPrice = PriceUtils.calculateSingleHHPizzaDealPrice(orderItem, priceInfoHolder);
                    // As for deals, each rate is taxed only on its share of the deal price: the
                    // components' price at that rate over the price of all components.
                    double maxTotalDealPrice = 0;
                    for (ArrayList<ModelCalcDealTax> listTemp : taxesListForDeal.values()) {
                        for (ModelCalcDealTax itemItem : listTemp) {
                            maxTotalDealPrice += itemItem.originalItemPrice;
                        }
                    }
                    for (Map.Entry<Double, ArrayList<ModelCalcDealTax>> entry : taxesListForDeal.entrySet()) {
                        double currentTaxValue = entry.getKey();
                        // Unlike the deal branch, component prices at one rate are summed before
                        // taxing, so tax is rounded once per rate. Example: 7.00 at one rate, all
                        // components 10.00, deal price 8.00 gives 5.60 taxed at that rate.
                        double ratePrice = 0;
                        for (ModelCalcDealTax itemItem : entry.getValue()) {
                            ratePrice += itemItem.originalItemPrice;
                        }
                        if (maxTotalDealPrice != 0) {
                            ratePrice *= (singleHHPizzaDealPrice / maxTotalDealPrice);
                        }
                        double itemTax = calculatePriceTax(ratePrice, currentTaxValue, false);
                        ModelCalcTax modelTax = getModelTax(mTaxesList, currentTaxValue);
                        int itemQuantity = getQuantity(orderItem);
                        itemTax = roundPrice(itemTax);
                        itemTax *= itemQuantity;
                        modelTax.incrementValue(itemTax);
                        mTaxesList.put(currentTaxValue, modelTax);
                    }
                } else {
                    // extractTaxesFromItems adds into the map it is given and returns that same
                    // map, so this assignment keeps a single instance.
                    mTaxesList = extractTaxesFromItems(orderItem, item, orderType, mTaxesList, userLang, priceInfoHolder);
                }
            }
        }

        // Each rate becomes one ModelTax holding the rate and its accumulated tax.
        ArrayList<ModelTax> mainTaxesList = new ArrayList<>();
        for (Map.Entry<Double, ModelCalcTax> entry : mTaxesList.entrySet()) {
            ModelCalcTax tempTax = entry.getValue();
            ModelTax mainTax = new ModelTax(entry.getKey(), tempTax.value);
            mainTaxesList.add(mainTax);
        }

        // Sorted by ascending rate; ties cannot occur because each rate is a distinct map key.
        Collections.sort(mainTaxesList, (o1, o2) -> {
            if (o1.tax < o2.tax) {
                return -1;
            } else if (o1.tax > o2.tax) {
                return 1;
            } else {
                return 0;
            }
        });
        return mainTaxesList;
    }


    /**
     * Writes tax values onto the order lines and returns the same list it was given, changed in
     * place. Lines of other kinds, or lines that do not load, keep their values.
     */
    public static ArrayList<Item> setupTaxes(ArrayList<Item> preparedOrderItems, int orderType, String userLang, PriceInfoHolder priceInfoHolder) {

        for (int i = 0; i < preparedOrderItems.size(); i++) {
            // The try wraps each line separately, so an exception leaves earlier lines updated and
            // lets later lines still be processed.
            try {
                Item orderItem = preparedOrderItems.get(i);
                Item item = loadItem(orderItem, orderType, userLang);
                if (item != null) {
                    if (item.isDeal()) {
                        HashMap<Double, ArrayList<ModelCalcDealTax>> taxesListForDeal = extractDealItemsForTaxes(orderItem, item, orderType, new HashMap<>(), userLang, priceInfoHolder, null);
                        double singleDealPrice = PriceUtils.calculateSingleDealPriceByStrategy(orderItem, priceInfoHolder);
                        // This denominator is computed the same way as in extractTaxes, so the
                        // per-component values written here match the per-rate totals.
                        double maxTotalDealPrice = 0;
                        for (Map.Entry<Double, ArrayList<ModelCalcDealTax>> entry : taxesListForDeal.entrySet()) {
                            ArrayList<ModelCalcDealTax> listTemp = entry.getValue();
                            for (ModelCalcDealTax itemItem : listTemp) {
                                maxTotalDealPrice += itemItem.originalItemPrice;
                            }
                        }
                        preparedOrderItems.set(i, setPriceTaxesForItems(orderItem, item, orderType, singleDealPrice, maxTotalDealPrice, userLang, priceInfoHolder, null));
                    } else if (item.isPizzaDeal()) {
                        // A pizza deal without sub-items gets neither a rate nor a price tax.
                        if (orderItem.hasItems()) {
                            ArrayList<Item> orderSubItems = orderItem.getItemsArray();
                            if (orderSubItems != null) {
                                for (int j = 0; j < orderSubItems.size(); j++) {
                                    Item orderSubItem = orderSubItems.get(j);
                                    Item subItem = loadItem(orderSubItem, orderType, userLang);
                                    if (subItem != null) {
                                        // Each loaded sub-item gets its rate from loaded data. Its
                                        // price tax is taken from extractPrice, using the value of
                                        // getCalculatedPriceTax as the rate, and is rounded.
                                        orderSubItems.get(j).setTax(subItem.getTax());
                                        orderSubItems.get(j).setPriceTax(calculatePriceTax(extractPrice(orderSubItem, subItem), subItem.getCalculatedPriceTax(), true));
                                    }
                                }
                                // The changed sub-item list is set back on the deal line.
                                preparedOrderItems.get(i).setItems(orderSubItems);
                            }
                            // The deal line itself is taxed on its single HH pizza deal price at
                            // the deal item's rate. Example: 11.90 at 19 gives 11.90 / 1.19 =
                            // 10.00, so the tax is 1.90.
                            double singleHHPizzaDealPrice = PriceUtils.calculateSingleHHPizzaDealPrice(orderItem, priceInfoHolder);
                            double tax = item.getTax();
                            double calculatedPriceTax = calculatePriceTax(singleHHPizzaDealPrice, tax, true);
                            preparedOrderItems.get(i).setTax(tax);
                            preparedOrderItems.get(i).setPriceTax(calculatedPriceTax);
                        }
                    } else if (item.isPizza() || item.isMealOrOpenFood()) {
                        // A pizza, meal or open food line is taxed on its single meal price at the
                        // loaded rate, and the result is rounded.
                        double singleMealPrice = PriceUtils.calculateSingleMealPrice(orderItem, priceInfoHolder);
                        preparedOrderItems.get(i).setTax(item.getTax());
                        preparedOrderItems.get(i).setPriceTax(calculatePriceTax(singleMealPrice, item.getTax(), true));
                    }
                }
            } catch (Exception e) {
                // items that fail the calculation are skipped
            }
        }
        return preparedOrderItems;
    }


    //=========================================================================================================
    // HELPERS
    //=========================================================================================================

    private static ArrayList<ModelCalcDealTax> getDealModelTax(HashMap<Double, ArrayList<ModelCalcDealTax>> taxesList, double mTax) {
        // Returns the mapped list for the rate, or a new list that is not yet mapped, so the
        // caller must put it back.
        ArrayList<ModelCalcDealTax> modelTax = new ArrayList<>();
        if (taxesList.containsKey(mTax)) {
            modelTax = taxesList.get(mTax);
        }
        return modelTax;
    }


    /**
     * Returns the mapped accumulator for the rate, or a new one starting at 0 that the caller must
     * put back.
     */
    private static ModelCalcTax getModelTax(HashMap<Double, ModelCalcTax> taxesList, double mTax) {
        ModelCalcTax modelTax = new ModelCalcTax(0);
        if (taxesList.containsKey(mTax)) {
            modelTax = taxesList.get(mTax);
        }
        return modelTax;
    }


    /**
     * Lines or modifiers without a quantity count once.
     */
    private static int getQuantity(BaseItem item) {
        if (item.hasQuantity()) {
            return item.getQuantity();
        }
        return 1;
    }


    /**
     * Walks the order line depth first, adding one price entry per meal, open food or pizza line
     * to the shared map under that line's rate. The map passed in is changed and returned.
     */
    private static HashMap<Double, ArrayList<ModelCalcDealTax>> extractDealItemsForTaxes(Item orderItem, Item item,
                                                                                         int orderType, HashMap<Double, ArrayList<ModelCalcDealTax>> taxesList, String userLang, PriceInfoHolder priceInfoHolder, ToppingCalcHelper toppingCalcHelper) {
        HashMap<Double, ArrayList<ModelCalcDealTax>> resultTaxesList = taxesList;
        if (orderItem.hasItems()) {
            ArrayList<Item> orderSubItems = orderItem.getItemsArray();
            if (orderSubItems != null) {
                for (int j = 0; j < orderSubItems.size(); j++) {
                    Item orderSubItem = orderSubItems.get(j);
                    Item subItem = loadItem(orderSubItem, orderType, userLang);
                    // Only loaded sub-items are recursed into. Each one gets a helper derived from
                    // the current helper and its own loaded data.
                    if (subItem != null) {
                        resultTaxesList = extractDealItemsForTaxes(orderSubItem, subItem, orderType, resultTaxesList, userLang, priceInfoHolder, ToppingCalcHelper.extract(subItem, toppingCalcHelper, orderType));
                    }
                }
            }
        }
        // The check is on the order line, not the loaded item. Lines of other kinds only recurse
        // and record nothing themselves.
        if (orderItem.isMealOrOpenFood() || orderItem.isPizza()) {
            int itemQuantity = getQuantity(orderItem);
            double currentTaxValue = 0;
            double currentPriceValue = 0;
            // Open food takes its rate and price from the order line. Other items use loaded data
            // only when both tax and price exist. Otherwise a 0 price is recorded under rate 0.
            if (item.isOpenFood()) {
                currentTaxValue = orderItem.getTax();
                currentPriceValue = orderItem.getPrice();
            } else {
                if (item.hasTax() && item.hasPrice()) {
                    currentTaxValue = item.getTax();
                    currentPriceValue = item.getPrice();
                }
            }

            ArrayList<Modifier> additionsList = orderItem.getSelectedAdditionsArray();
            if (additionsList != null && additionsList.size() > 0) {
                // Additions add their prices and ingredients subtract theirs, both resolved with
                // the helper derived for this order line.
                currentPriceValue = sumAdditions(additionsList, orderType, userLang, currentPriceValue, priceInfoHolder, ToppingCalcHelper.extract(orderItem, toppingCalcHelper, orderType));
            }
            ArrayList<Modifier> ingredientsList = orderItem.getSelectedIngredientsArray();
            if (ingredientsList != null && ingredientsList.size() > 0) {
                currentPriceValue = sumIngredients(ingredientsList, orderType, userLang, currentPriceValue, priceInfoHolder, ToppingCalcHelper.extract(orderItem, toppingCalcHelper, orderType));
            }

            ArrayList<ModelCalcDealTax> modelTax = getDealModelTax(resultTaxesList, currentTaxValue);
            // The price is rounded before the quantity is applied. Example: base 8.00 + additions
            // 1.50 - ingredients 0.50 = 9.00, and quantity 2 stores 18.00 under the line's rate.
            currentPriceValue = roundPrice(currentPriceValue);
            currentPriceValue *= itemQuantity;
            modelTax.add(new ModelCalcDealTax(currentPriceValue));
            resultTaxesList.put(currentTaxValue, modelTax);
        }
        return resultTaxesList;
    }


    /**
     * Adds quantity × loaded price for every modifier that loads and has both a tax and a price;
     * other modifiers add nothing. Example: base 8.00 with additions 1.50 ×1 and 0.50 ×2 gives
     * 10.50.
     */
    private static double sumAdditions(ArrayList<Modifier> additionsList, int orderType, String userLang, double currentPriceValue, PriceInfoHolder priceInfoHolder, ToppingCalcHelper toppingCalcHelper) {
        double totalAdditionsPrice = 0;
        for (int k = 0; k < additionsList.size(); k++) {
            Modifier orderSubItemAddition = additionsList.get(k);
            BaseItem addition = loadModifier(orderSubItemAddition, orderType, userLang, toppingCalcHelper);
            if (addition != null) {
                double quantity = getQuantity(orderSubItemAddition);
                if (addition.hasTax() && addition.hasPrice()) {
                    totalAdditionsPrice += quantity * addition.getPrice();
                }
            }
        }
        currentPriceValue += totalAdditionsPrice;
        return currentPriceValue;
    }


    /**
     * Selects modifiers the same way as sumAdditions but subtracts their total. Example: 10.00
     * with one ingredient of 0.50 ×2 gives 9.00.
     */
    private static double sumIngredients(ArrayList<Modifier> ingredientsList, int orderType, String userLang, double currentPriceValue, PriceInfoHolder priceInfoHolder, ToppingCalcHelper toppingCalcHelper) {
        double additionPriceTaxValue = 0;
        for (int k = 0; k < ingredientsList.size(); k++) {
            Modifier orderSubItemIngredient = ingredientsList.get(k);
            BaseItem ingredient = loadModifier(orderSubItemIngredient, orderType, userLang, toppingCalcHelper);
            if (ingredient != null) {
                double ingredientQuantity = (double) getQuantity(orderSubItemIngredient);
                if (ingredient.hasTax() && ingredient.hasPrice()) {
                    additionPriceTaxValue += ingredientQuantity * ingredient.getPrice();
                }
            }
        }
        currentPriceValue -= additionPriceTaxValue;
        return currentPriceValue;
    }


    private static HashMap<Double, ModelCalcTax> extractTaxesFromPizzaItems(Item orderItem, Item item,
                                                                            int orderType, HashMap<Double, ModelCalcTax> taxesList, String userLang, PriceInfoHolder priceInfoHolder, ToppingCalcHelper toppingCalcHelper) {
        HashMap<Double, ModelCalcTax> resultTaxesList = taxesList;
        if (orderItem.hasItems()) {
            ArrayList<Item> orderSubItems = orderItem.getItemsArray();
            if (orderSubItems != null) {
                for (int j = 0; j < orderSubItems.size(); j++) {
                    Item orderSubItem = orderSubItems.get(j);
                    Item subItem = loadItem(orderSubItem, orderType, userLang);
                    if (subItem != null) {
                        resultTaxesList = extractTaxesFromPizzaItems(orderSubItem, subItem, orderType, resultTaxesList, userLang, priceInfoHolder, ToppingCalcHelper.extract(subItem, toppingCalcHelper, orderType));
                    }
                }
            }
        }
        if (orderItem.isMealOrOpenFood() || orderItem.isPizza()) {
            int itemQuantity = getQuantity(orderItem);
            double currentTaxValue = 0;
            double currentPriceValue = 0;
            double itemTaxPriceValue = 0;
            if (item.hasTax()) {
                currentTaxValue = item.getTax();
                currentPriceValue = item.getPrice();
                itemTaxPriceValue = calculatePriceTax(currentPriceValue, currentTaxValue, true);
            }

            ArrayList<Modifier> additionsList = orderItem.getSelectedAdditionsArray();
            if (additionsList != null && additionsList.size() > 0) {
                currentPriceValue = sumAdditions(additionsList, orderType, userLang, currentPriceValue, priceInfoHolder, ToppingCalcHelper.extract(orderItem, toppingCalcHelper, orderType));
                itemTaxPriceValue = calculatePriceTax(currentPriceValue, currentTaxValue, false);
            }
            ArrayList<Modifier> ingredientsList = orderItem.getSelectedIngredientsArray();
            double additionPriceTaxValue = itemTaxPriceValue;
            if (ingredientsList != null && ingredientsList.size() > 0) {
                currentPriceValue = sumIngredients(ingredientsList, orderType, userLang, currentPriceValue, priceInfoHolder, ToppingCalcHelper.extract(orderItem, toppingCalcHelper, orderType));
                additionPriceTaxValue = calculatePriceTax(currentPriceValue, currentTaxValue, false);
            }

            ModelCalcTax modelTax = getModelTax(resultTaxesList, currentTaxValue);
            additionPriceTaxValue = roundPrice(additionPriceTaxValue);
            additionPriceTaxValue *= itemQuantity;
            modelTax.incrementValue(additionPriceTaxValue);
            resultTaxesList.put(currentTaxValue, modelTax);
        }
        return resultTaxesList;
    }


    /**
     * Recursively adds, for each meal, open food or pizza line that has a rate, the tax in its
     * single meal price. The tax is rounded per unit and multiplied by quantity. Lines without a
     * rate add nothing, not even a rate-0 entry.
     */
    private static HashMap<Double, ModelCalcTax> extractTaxesFromItems(Item orderItem, Item item,
                                                                       int orderType, HashMap<Double, ModelCalcTax> taxesList, String userLang, PriceInfoHolder priceInfoHolder) {
        HashMap<Double, ModelCalcTax> resultTaxesList = taxesList;
        if (orderItem.hasItems()) {
            ArrayList<Item> orderSubItems = orderItem.getItemsArray();
            if (orderSubItems != null) {
                for (int j = 0; j < orderSubItems.size(); j++) {
                    Item orderSubItem = orderSubItems.get(j);
                    Item subItem = loadItem(orderSubItem, orderType, userLang);
                    if (subItem != null) {
                        // The same map is passed down and returned by every call, so all sub-items
                        // add into one set of totals.
                        resultTaxesList = extractTaxesFromItems(orderSubItem, subItem, orderType, resultTaxesList, userLang, priceInfoHolder);
                    }
                }
            }
        }
        if (orderItem.isMealOrOpenFood() || orderItem.isPizza()) {
            int itemQuantity = getQuantity(orderItem);
            if (item.hasTax()) {
                double currentTaxValue = item.getTax();
                // The price comes from PriceUtils rather than the loaded item's price.
                double curentPrice = PriceUtils.calculateSingleMealPrice(orderItem, priceInfoHolder);
                double itemTaxPriceValue = calculatePriceTax(curentPrice, currentTaxValue, true);
                ModelCalcTax modelTax = getModelTax(resultTaxesList, currentTaxValue);
                itemTaxPriceValue = roundPrice(itemTaxPriceValue);
                itemTaxPriceValue *= itemQuantity;
                modelTax.incrementValue(itemTaxPriceValue);
                resultTaxesList.put(currentTaxValue, modelTax);
            }
        }
        return resultTaxesList;
    }


    /**
     * Every rounding in this class goes through PriceUtils.roundPrice, so all paths round the same
     * way.
     */
    private static double roundPrice(double price) {
        return PriceUtils.roundPrice(price);
    }


    /**
     * Open food uses the price entered on the order line; other items use the loaded price.
     */
    private static double extractPrice(Item orderItem, Item item) {
        double itemPrice;
        if (item.isOpenFood()) {
            itemPrice = orderItem.getPrice();
        } else {
            itemPrice = item.getPrice();
        }
        return itemPrice;
    }


    private static double calculatePriceTax(double price, double tax) {
        return calculatePriceTax(price, tax, false);
    }


    /**
     * Returns the tax contained in a tax-inclusive price. Negative prices or rates are treated as
     * 0, so the result is never negative.
     */
    public static double calculatePriceTax(double price, double tax, boolean finalPrice) {
        tax = tax < 0 ? 0 : tax;
        price = price < 0 ? 0 : price;
        tax = tax / 100;
        // The net price is gross / (1 + rate) and the tax is net × rate. Example: 11.90 at 19
        // gives 10.00 net and 1.90 tax.
        double priceTax = price / (1 + tax);
        priceTax *= tax;
        // Only finalPrice rounds the result. Callers passing false round after further scaling or
        // per-unit steps.
        if (finalPrice) {
            priceTax = PriceUtils.roundPrice(priceTax);
        }
        return priceTax;
    }


    /**
     * Recursively stores a price tax on every meal, open food or pizza line of a deal, and on its
     * modifiers. Each line's price is scaled by singleDealPrice / maxTotalDealPrice. Loaded
     * sub-items are replaced by their updated selves and returned on the same object.
     */
    private static Item setPriceTaxesForItems(Item orderItem, Item item,
                                              int orderType, double singleDealPrice, double maxTotalDealPrice, String userLang, PriceInfoHolder priceInfoHolder, ToppingCalcHelper toppingCalcHelper) {
        if (orderItem.hasItems()) {
            ArrayList<Item> orderSubItems = orderItem.getItemsArray();
            if (orderSubItems != null) {
                for (int j = 0; j < orderSubItems.size(); j++) {
                    Item orderSubItem = orderSubItems.get(j);
                    Item subItem = loadItem(orderSubItem, orderType, userLang);
                    if (subItem != null) {
                        orderSubItems.set(j, setPriceTaxesForItems(orderSubItem, subItem, orderType, singleDealPrice, maxTotalDealPrice, userLang, priceInfoHolder, toppingCalcHelper));
                    }
                }
                // The updated sub-item list is set back on the order line.
                orderItem.setItems(orderSubItems);
            }
        }
        if (orderItem.isMealOrOpenFood() || orderItem.isPizza()) {
            int itemQuantity = getQuantity(orderItem);
            double currentTaxValue = 0;
            double currentPriceValue = 0;
            // The price and rate are chosen the same way as in extractDealItemsForTaxes, so this
            // numerator matches the denominator built there.
            if (item.isOpenFood()) {
                currentTaxValue = orderItem.getTax();
                currentPriceValue = orderItem.getPrice();
            } else if (item.hasTax() && item.hasPrice()) {
                currentTaxValue = item.getTax();
                currentPriceValue = item.getPrice();
            }

            ArrayList<Modifier> additionsList = orderItem.getSelectedAdditionsArray();
            if (additionsList != null && additionsList.size() > 0) {
                // The modifiers get their own price tax first; their prices then fold into the
                // line's price.
                additionsList = setPriceTaxForModifiers(additionsList, orderType, singleDealPrice, maxTotalDealPrice, userLang, toppingCalcHelper);
                orderItem.setSelectedAdditions(additionsList);
                currentPriceValue = sumAdditions(additionsList, orderType, userLang, currentPriceValue, priceInfoHolder, toppingCalcHelper);
            }
            ArrayList<Modifier> ingredientsList = orderItem.getSelectedIngredientsArray();
            if (ingredientsList != null && ingredientsList.size() > 0) {
                ingredientsList = setPriceTaxForModifiers(ingredientsList, orderType, singleDealPrice, maxTotalDealPrice, userLang, toppingCalcHelper);
                orderItem.setSelectedIngredients(ingredientsList);
                currentPriceValue = sumIngredients(ingredientsList, orderType, userLang, currentPriceValue, priceInfoHolder, toppingCalcHelper);
            }
            currentPriceValue *= itemQuantity;
            double itemTax = calculatePriceTax(currentPriceValue * (singleDealPrice / maxTotalDealPrice), currentTaxValue, false);
            itemTax = roundPrice(itemTax);
            orderItem.setPriceTax(itemTax);
        }
        return orderItem;
    }


    /**
     * Changes the list in place and returns it. Null entries and modifiers that do not load keep
     * their values.
     */
    private static ArrayList<Modifier> setPriceTaxForModifiers(ArrayList<Modifier> additionsList, int orderType, double singleDealPrice, double maxTotalDealPrice, String userLang, ToppingCalcHelper toppingCalcHelper) {
        for (int j = 0; j < additionsList.size(); j++) {
            Modifier orderSubItemAddition = additionsList.get(j);
            if (orderSubItemAddition != null) {
                Modifier item = loadModifier(orderSubItemAddition, orderType, userLang, toppingCalcHelper);
                if (item != null) {
                    Modifier resultAddition = setPriceTaxForAdditionInDeal(singleDealPrice, maxTotalDealPrice, item, orderSubItemAddition);
                    additionsList.set(j, resultAddition);
                }
            }
        }
        return additionsList;
    }


    /**
     * The modifier's loaded price, without its quantity, is scaled by the deal share and taxed. A
     * modifier missing a tax or a price gets price 0 at rate 0. The order's modifier is changed
     * and returned.
     */
    private static Modifier setPriceTaxForAdditionInDeal(double singleDealPrice, double maxTotalDealPrice, Modifier additionItem, Modifier resultAddition) {
        double currentPriceValue;
        double currentTaxValue;
        if (additionItem.hasTax() && additionItem.hasPrice()) {
            currentTaxValue = additionItem.getTax();
            currentPriceValue = additionItem.getPrice();
        } else {
            currentTaxValue = 0;
            currentPriceValue = 0;
        }
        double itemTax = calculatePriceTax(currentPriceValue * (singleDealPrice / maxTotalDealPrice), currentTaxValue, false);
        itemTax = roundPrice(itemTax);
        resultAddition.setPriceTax(itemTax);
        return resultAddition;
    }


    //=========================================================================================================
    // Methods stubs
    //=========================================================================================================

    /**
     * Method called to load items data for the item before further calculations (e.g. taxes).
     * This stub always returns null, so no item gets loaded.
     *
     * @param item         item object from the order.
     * @param orderType    type of the order.
     * @param currencyCode additional lookup parameter.
     * @return item object with data, or null.
     */
    private static Item loadItem(Item item, int orderType, String currencyCode) {
        return null;
    }


    /**
     * Method called to load modifiers data for modifiers (e.g. group items, additions, ingredients)
     * before further calculations (e.g. taxes).
     * This stub always returns null, so no modifier gets loaded.
     *
     * @param modifier     modifier object from the order.
     * @param orderType    type of the order.
     * @param currencyCode additional lookup parameter.
     * @param helper       topping calculations helper.
     * @return modifier object with data, or null.
     */
    private static Modifier loadModifier(Modifier modifier, int orderType, String currencyCode, ToppingCalcHelper helper) {
        return null;
    }
}
