/*
 * Carries a food id, a parent id, a quantity and two type strings, and answers deal and pizza
 * questions by comparing those strings with fixed literals. Each check tests its strings with
 * CommonStringUtils.isEmpty before comparing, and an empty type makes the check false.
 */
package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;

public class PrintRequestInfoHolder {

    public int foodId;
    public int parentId;
    public int quantity;
    public String defaultType;
    public String rootDefaultType;

    public PrintRequestInfoHolder(int foodId, int parentId, int quantity, String defaultType, String rootDefaultType) {
        this.foodId = foodId;
        this.parentId = parentId;
        this.quantity = quantity;
        this.defaultType = defaultType;
        this.rootDefaultType = rootDefaultType;
    }

    /**
     * Looks only at the root type, so an entry of any own type whose root type is "deal" answers
     * true here, while isDeal may answer false.
     */
    public boolean isInRootDeal() {
        return !CommonStringUtils.isEmpty(rootDefaultType) && rootDefaultType.equals("deal");
    }

    public boolean isDeal() {
        return !CommonStringUtils.isEmpty(defaultType) && defaultType.equals("deal");
    }

    public boolean isPizzaDeal() {
        return !CommonStringUtils.isEmpty(defaultType) && defaultType.equals("pizza_deal");
    }

    /**
     * Needs both strings: it is true only for an entry typed "pizza" whose root is "pizza_deal",
     * so a standalone pizza or the pizza deal itself gives false.
     */
    public boolean isPizzaInPizzaDeal() {
        return !CommonStringUtils.isEmpty(defaultType) && !CommonStringUtils.isEmpty(rootDefaultType) && defaultType.equals("pizza") && rootDefaultType.equals("pizza_deal");
    }

    @NonNull
    @Override
    public String toString() {
        return "PrintRequestInfoHolder{" +
                "foodId=" + foodId +
                ", parentId=" + parentId +
                ", quantity=" + quantity +
                ", defaultType='" + defaultType + '\'' +
                ", rootDefaultType='" + rootDefaultType + '\'' +
                '}';
    }
}
