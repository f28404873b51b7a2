/*
 * Captures an update to one food line of an order: ids and a name copied from the Food, its
 * quantity at construction time, a changed quantity and a state code. The first constructor
 * applies the change to the whole line by setting changedQuantity to the full quantity, and the
 * second takes an explicit amount. Every field except quantity has a setter, so the copied values
 * can be overridden later.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.main.Food;

public class ModelUpdateFood {
    private int orderId;
    private int foodId;
    private String foodName;
    private int quantity;
    private int changedQuantity;
    private int foodState;

    public ModelUpdateFood(Food food, int foodState) {
        this.orderId = food.getOrderId();
        this.foodId = food.getFoodId();
        this.foodName = food.getShortNameOrName();
        this.quantity = food.getQuantity();
        // For a Food with quantity 3, both quantity and changedQuantity become 3.
        this.changedQuantity = food.getQuantity();
        this.foodState = foodState;
    }

    public ModelUpdateFood(Food food, int changedQuantity, int foodState) {
        this.orderId = food.getOrderId();
        this.foodId = food.getFoodId();
        this.foodName = food.getShortNameOrName();
        this.quantity = food.getQuantity();
        // Not checked against quantity, so quantity 3 with a changedQuantity of 5 is kept exactly
        // as given.
        this.changedQuantity = changedQuantity;
        this.foodState = foodState;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getFoodName() {
        return foodName;
    }

    public void setFoodName(String foodName) {
        this.foodName = foodName;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getChangedQuantity() {
        return changedQuantity;
    }

    public void setChangedQuantity(int changedQuantity) {
        this.changedQuantity = changedQuantity;
    }

    public int getFoodState() {
        return foodState;
    }

    public void setFoodState(int foodState) {
        this.foodState = foodState;
    }
}
