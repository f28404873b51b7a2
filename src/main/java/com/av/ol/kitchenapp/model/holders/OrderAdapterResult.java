/*
 * Accumulates a running count of food items while an adapter is being filled.
 */
package com.av.ol.kitchenapp.model.holders;

public class OrderAdapterResult {

    private int foodItems;
    private boolean alreadyAddedFuture;

    public boolean isAlreadyAddedFuture() {
        return alreadyAddedFuture;
    }

    public int getFoodItems() {
        return foodItems;
    }

    public void increaseFoodItems(int add) {
        foodItems += add;
    }
}
