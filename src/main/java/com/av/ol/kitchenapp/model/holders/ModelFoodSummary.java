package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.FoodSummaryRowType;
import com.av.ol.kitchenapp.model.main.Food;

/**
 * Base model for two row types, header and items
 */
public abstract class ModelFoodSummary {

    protected Food food;
    /**
     * 0 marks a header row and 1 an item row; the subclasses pass these values to the constructor.
     */
    private int foodSummaryRowType;
    private long id;
    private int orderId;

    /**
     * Constructor
     *
     * @param foodSummaryRowType food summary row type
     * @param food               food
     * @param id                 id
     * @param orderId            order id
     */
    public ModelFoodSummary(int foodSummaryRowType, Food food, long id, int orderId) {
        this.foodSummaryRowType = foodSummaryRowType;
        this.food = food;
        this.id = id;
        this.orderId = orderId;
    }

    /**
     * Gets food
     *
     * @return food
     */
    public Food getFood() {
        return food;
    }

    /**
     * Gets food item id
     *
     * @return food item id
     */
    public int getFoodItemId() {
        // These getters need a non-null food.
        return food.getItemId();
    }

    /**
     * Gets food id
     *
     * @return food id
     */
    public int getFoodId() {
        return food.getFoodId();
    }

    /**
     * Update food
     *
     * @param food food
     */
    public void updateFoodStatus(Food food) {
        // Replaces only the food reference; id and orderId keep their values from construction.
        this.food = food;
    }

    /**
     * Gets food name
     *
     * @return food name
     */
    public String getFoodName() {
        return food.getName();
    }

    /**
     * Gets food summary row type
     *
     * @return food summary row type
     */
    public int getRowType() {
        return foodSummaryRowType;
    }

    /**
     * Gets whether is a header row type
     *
     * @return headerRowType
     */
    public boolean isHeaderRowType() {
        return foodSummaryRowType == FoodSummaryRowType.HEADER;
    }

    /**
     * Gets whether is an item row type
     *
     * @return itemRowType
     */
    public boolean isItemRowType() {
        return foodSummaryRowType == FoodSummaryRowType.ITEM;
    }

    /**
     * Gets id
     *
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * Gets order id
     *
     * @return order id
     */
    public int getOrderId() {
        return orderId;
    }
}
