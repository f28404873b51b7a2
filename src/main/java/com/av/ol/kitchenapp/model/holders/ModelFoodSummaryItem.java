package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.FoodSummaryRowType;

import java.util.Date;

/**
 * Holds details for each child row on the view food summary search result recycler view
 */
public class ModelFoodSummaryItem extends ModelFoodSummary {

    /**
     * Values are read from the holder once at construction, and these final fields are not
     * refreshed afterwards.
     */
    private final boolean isTimedOrder;
    private final Date passedTimeShiftDate;
    private final Date deadlineAt;
    private final String orderDisplayId;
    private final boolean hasMultiple;

    /**
     * Constructor
     *
     * @param holderData  holder data
     * @param hasMultiple if we have more rows with the same summary title
     */
    public ModelFoodSummaryItem(HolderFoodSummary holderData, boolean hasMultiple) {
        // Uses row type 1 (item) and the food id as the row id; the holder's food must be
        // non-null.
        super(FoodSummaryRowType.ITEM, holderData.getFood(), holderData.getFood().getFoodId(), holderData.getOrderId());
        this.isTimedOrder = holderData.isTimedOrder();
        this.passedTimeShiftDate = holderData.getPassedTimeShiftDate();
        this.deadlineAt = holderData.getDeadlineAt();
        this.orderDisplayId = holderData.getOrderDisplayId();
        this.hasMultiple = hasMultiple;
    }

    /**
     * Gets title for dialog windows
     *
     * @return title
     */
    public String getTitle() {
        return getFood().getShortNameOrName();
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

        // Same layout as the header subtitle: additions, then ingredients, separated by one
        // newline.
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
     * Gets passed time shift date
     *
     * @return passed time shift date
     */
    public Date getPassedTimeShiftDate() {
        return passedTimeShiftDate;
    }

    /**
     * Gets deadline at
     *
     * @return deadline at
     */
    public Date getDeadlineAt() {
        return deadlineAt;
    }

    /**
     * Gets has multiple
     *
     * @return has multiple
     */
    public boolean hasMultiple() {
        return hasMultiple;
    }

    /**
     * Gets order display id
     *
     * @return order display id
     */
    public String getOrderDisplayId() {
        // Always prefixed with "#", so a null display id gives "#null".
        return "#" + orderDisplayId; // NON-NLS
    }

    /**
     * Gets is this a timed order
     *
     * @return timed order
     */
    public boolean isTimedOrder() {
        return isTimedOrder;
    }

}
