/*
 * Tracks cooking and preparation progress for one food item in an order by comparing cooked and
 * prepared counts against the quantity. It takes part in the Identifiable type through
 * getIdentifier, which offsets foodId by a fixed constant.
 */
package com.av.ol.kitchenapp.model.main;

import androidx.annotation.NonNull;

public class FoodAutomation extends Identifiable {

    private int internalId;
    private int foodId;
    private int orderId;
    private long cookTimeStarted;
    private int cookedCount;
    private int preparedCount;
    private int quantity;

    /**
     * foodId and orderId start at -1 here; the other constructor takes them as given and leaves
     * cookTimeStarted at its default of 0.
     */
    public FoodAutomation() {
        this.foodId = -1;
        this.orderId = -1;
        this.cookTimeStarted = 0;
    }

    public FoodAutomation(int internalId, int foodId, int orderId, int cookedCount, int preparedCount, int quantity) {
        this.internalId = internalId;
        this.foodId = foodId;
        this.orderId = orderId;
        this.cookedCount = cookedCount;
        this.preparedCount = preparedCount;
        this.quantity = quantity;
    }

    public int getInternalId() {
        return internalId;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getCookTimeStarted() {
        return cookTimeStarted;
    }

    public void setCookTimeStarted(long cookTimeStarted) {
        this.cookTimeStarted = cookTimeStarted;
    }

    public int getCookedCount() {
        return cookedCount;
    }

    public void setCookedCount(int cookedCount) {
        this.cookedCount = cookedCount;
    }

    public int getPreparedCount() {
        return preparedCount;
    }

    public void setPreparedCount(int preparedCount) {
        this.preparedCount = preparedCount;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    @Override
    public long getIdentifier() {
        // E.g. foodId 42 gives 200000042, and the default foodId -1 gives 199999999.
        return foodId + 200000000;
    }

    /**
     * Done once the count reaches the quantity, e.g. 3 of 3; a quantity of 0 counts as done at
     * once, and isPrepared follows the same rule with preparedCount.
     */
    public boolean isCooked() {
        return cookedCount >= quantity;
    }

    public boolean isPrepared() {
        return preparedCount >= quantity;
    }

    @NonNull
    @Override
    public String toString() {
        return "FoodAutomation{" +
                "internalId=" + internalId +
                ", foodId=" + foodId +
                ", orderId=" + orderId +
                ", cookTimeStarted=" + cookTimeStarted +
                ", cookedCount=" + cookedCount +
                ", preparedCount=" + preparedCount +
                ", quantity=" + quantity +
                '}';
    }
}
