package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.FoodSummaryRowType;
import com.av.ol.kitchenapp.model.main.Food;

/**
 * Holds details for each header row on the view food summary search result recycler view
 */
public class ModelFoodSummaryHeader extends ModelFoodSummary {

    /**
     * Totals start at 0 and change only through the setters or setStats; they are not derived from
     * the food.
     */
    private int totalQuantity;
    private int cookedCount;
    private int preparedCount;
    private final boolean hasChildren;

    /**
     * Constructor
     *
     * @param orderId     order id that the food belongs to
     * @param food        food
     * @param hasChildren if we have more rows with the same summary title
     */
    public ModelFoodSummaryHeader(int orderId, Food food, boolean hasChildren) {
        // Uses row type 0 (header) and the food id as the row id, so food must be non-null.
        super(FoodSummaryRowType.HEADER, food, food.getFoodId(), orderId);
        this.hasChildren = hasChildren;
    }

    /**
     * Gets total quantity
     *
     * @return total quantity
     */
    public int getTotalQuantity() {
        return totalQuantity;
    }

    /**
     * Gets title for dialog windows
     *
     * @return title
     */
    public String getTitle() {

        // E.g. total 3 gives "3x Burger", with additions and then ingredients each on a new line
        // when present.
        String fullTitle = getTotalQuantity() + "x " + // NON-NLS
                getFood().getShortNameOrName();

        if (getFood().hasAdditions()) {
            fullTitle += "\n" + getFood().getAdditions();
        }

        if (getFood().hasIngredients()) {
            fullTitle += "\n" + getFood().getIngredients();
        }

        return fullTitle;
    }


    /**
     * Gets if has subtitle
     *
     * @return subtitle exist or not
     */
    public boolean hasSubtitle() {
        return getFood().hasAdditions() || getFood().hasIngredients();
    }


    /**
     * Gets subtitle
     *
     * @return subtitle
     */
    public String getSubtitle() {
        StringBuilder sb = new StringBuilder();

        // A newline goes only between the two parts, so there is no leading or trailing blank
        // line. The result is empty when neither part is present.
        if (getFood().hasAdditions()) {
            sb.append(getFood().getAdditions());
        }
        if (getFood().hasIngredients()) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(getFood().getIngredients());
        }

        return sb.toString();
    }

    /**
     * Sets total quantity
     *
     * @param totalQuantity total quantity
     */
    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    /**
     * Gets cooked count
     *
     * @return cooked count
     */
    public int getCookedCount() {
        return cookedCount;
    }

    /**
     * Sets cooked count
     *
     * @param cookedCount cooked count
     */
    public void setCookedCount(int cookedCount) {
        this.cookedCount = cookedCount;
    }

    /**
     * Gets prepared count
     *
     * @return prepared count
     */
    public int getPreparedCount() {
        return preparedCount;
    }

    /**
     * Sets prepared count
     *
     * @param preparedCount prepared count
     */
    public void setPreparedCount(int preparedCount) {
        this.preparedCount = preparedCount;
    }

    /**
     * Gets whether has children
     *
     * @return hasChildren
     */
    public boolean hasChildren() {
        return hasChildren;
    }

    /**
     * Set stats for quantity, cooked and prepared counts
     *
     * @param totalQuantity total quantity
     * @param cookedCount   cooked count
     * @param preparedCount prepared count
     */
    public void setStats(int totalQuantity, int cookedCount, int preparedCount) {
        this.totalQuantity = totalQuantity;
        this.cookedCount = cookedCount;
        this.preparedCount = preparedCount;
    }

    /**
     * Gets whether has non-zero cooked count
     *
     * @return non-zero cooked count
     */
    public boolean hasCookedCount() {
        // Only counts above zero return true.
        return this.cookedCount > 0;
    }

    /**
     * Gets whether has non-zero prepared count
     *
     * @return non-zero prepared count
     */
    public boolean hasPreparedCount() {
        return this.preparedCount > 0;
    }
}
