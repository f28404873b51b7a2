package com.av.ol.kitchenapp.model.holders;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.model.main.Food;

import java.util.ArrayList;

/**
 * Holds details to support display and logic for each row in the view food
 * grid with categories recycler view
 */
public class ModelFoodGridViewWithCategoriesRow {

    /**
     * The constructor always adds one food, so foods starts with an element and getFood reads the
     * first one added.
     */
    private ArrayList<Food> foods;
    private int cookedCount;
    private int preparedCount;
    private int quantity;


    /**
     * Constructor
     *
     * @param food food
     */
    public ModelFoodGridViewWithCategoriesRow(Food food) {
        this.foods = new ArrayList<>();
        this.cookedCount = 0;
        this.preparedCount = 0;
        this.quantity = 0;
        addFoodWithChildren(food);
    }

    /**
     * Adds food
     *
     * @param food food
     */
    public void addFood(Food food) {
        addFoodWithChildren(food);
    }

    /**
     * Adds food with children
     *
     * @param food food
     */
    private void addFoodWithChildren(Food food) {
        foods.add(food);
        // Foods that can increase quantity add their counts to the row totals, e.g. quantities 2
        // and 3 with cooked 1 and 0 give quantity 5 and cooked 1. Any other food sets quantity to
        // 1 and sets the cooked and prepared totals to that food's counts.
        if (food.canIncreaseQuantity()) {
            cookedCount += food.getCookedCount();
            preparedCount += food.getPreparedCount();
            quantity += food.getQuantity();
        } else {
            cookedCount = food.getCookedCount();
            preparedCount = food.getPreparedCount();
            quantity = 1;
        }
    }

    /**
     * Gets first item in the foods list
     *
     * @return first item in list
     */
    public Food getFood() {
        return foods.get(0);
    }

    /**
     * Gets food id
     *
     * @return food id
     */
    public int getFoodId() {
        return getFood().getFoodId();
    }

    /**
     * Gets food item id
     *
     * @return food item id
     */
    public int getFoodItemId() {
        return getFood().getItemId();
    }

    /**
     * Gets order id
     *
     * @return order id
     */
    public int getOrderId() {
        if (hasFood()) {
            return getFood().getOrderId();
        }
        return -1;
    }

    /**
     * Gets whether has food
     *
     * @return hasFood
     */
    public boolean hasFood() {
        // Checks that the first element is not null; it does not handle an empty list.
        return getFood() != null;
    }

    @NonNull
    @Override
    public String toString() {

        if (hasFood()) {
            return "Food: " + getFood().getName() + "(" + // NON-NLS
                    (getFood().isPrepared() ? getFood().getPreparedCount() : getFood().getCookedCount()) +
                    "/" + // NON-NLS
                    getFood().getQuantity()  + // NON-NLS
                    "), total: " + // NON-NLS
                    getCookedCount() +
                    "/" + // NON-NLS
                    getPreparedCount() +
                    "/" + // NON-NLS
                    getQuantity() +
                    ", isCooked: " + // NON-NLS
                    isCooked() +
                    ", " + // NON-NLS
                    "isPrepared: " + // NON-NLS
                    isPrepared(); // NON-NLS
        } else {
            return "Unknown"; // NON-NLS
        }
    }


    /**
     * Gets whether contains meal in deal
     *
     * @return meal in deal
     */
    public boolean isMealInDeal() {
        return getFood().isMealInDeal();
    }

    /**
     * Gets whether food is a deal
     *
     * @return is a deal
     */
    public boolean isDeal() {
        return getFood().isDeal();
    }

    /**
     * Gets food cooked count
     *
     * @return cooked count
     */
    public int getCookedCount() {
        return cookedCount;
    }

    /**
     * Gets food prepared count
     *
     * @return prepared count
     */
    public int getPreparedCount() {
        return preparedCount;
    }

    /**
     * Gets food quantity
     *
     * @return quantity
     */
    public int getQuantity() {
        return quantity;
    }

    public ArrayList<Food> getFoods() {
        return foods;
    }

    /**
     * Gets whether has a valid food
     *
     * @return has a valid food
     */
    public boolean isValidFoodRow() {
        return foods.get(0) != null;
    }


    /**
     * Gets if the model can add food to the row
     *
     * @param food food
     * @return can or cannot add
     */
    public boolean canAddFood(Food food) {

        Food modelFood = getFood();

        // Foods share a row only when short name, additions, ingredients and note all match.
        if (!areStringsSame(modelFood.getShortNameOrName(), food.getShortNameOrName())) {
            return false;
        }

        if (!areStringsSame(modelFood.getAdditions(), food.getAdditions())) {
            return false;
        }

        if (!areStringsSame(modelFood.getIngredients(), food.getIngredients())) {
            return false;
        }

        return areStringsSame(modelFood.getNote(), food.getNote());
    }

    private boolean areStringsSame(String str1, String str2) {

        // Two values that both count as empty are treated as the same.
        if (CommonStringUtils.isEmpty(str1) && CommonStringUtils.isEmpty(str2)) {
            return true;
        }

        // Exactly one null means different; otherwise a case-sensitive equals decides.
        if ((str1 == null || str2 == null)) {
            if (str1 == null && str2 == null) {
                return true;
            } else {
                return false;
            }
        }

        return str1.equals(str2);
    }

    /**
     * Gets the food name
     *
     * @return food name
     */
    public String getName() {
        return getFood().getShortNameOrName();
    }

    /**
     * Gets whether is cooked
     *
     * @return cooked
     */
    public boolean isCooked() {
        // The row is cooked once the total cooked count reaches the total quantity, e.g. 5 of 5.
        // With quantity 0 this is true at once.
        return cookedCount >= quantity;
    }

    /**
     * Gets whether is prepared
     *
     * @return prepared
     */
    public boolean isPrepared() {
        return preparedCount >= quantity;
    }
}
