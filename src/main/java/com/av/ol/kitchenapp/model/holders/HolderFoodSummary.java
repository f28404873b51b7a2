/*
 * Pairs a food item with the order fields a food summary needs. Those fields are read once in the
 * constructor, and no reference to the order itself is kept.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;

import java.util.Date;

public class HolderFoodSummary {

    private final Food food;
    private final int orderId;
    private final boolean isTimedOrder;
    private final String orderDisplayId;
    private final Date passedTimeShiftDate;
    private final Date deadlineAt;

    /**
     * The order must be non-null, since each of its fields is read here.
     */
    public HolderFoodSummary(Order order, Food food) {
        this.food = food;
        this.orderId = order.getServerId();
        this.isTimedOrder = order.isTimedOrder();
        this.orderDisplayId = order.getFormattedDisplayIdUpperCase();
        this.passedTimeShiftDate = order.getPassedTimeShiftDate();
        this.deadlineAt = order.getDeadlineAt();
    }

    public Date getPassedTimeShiftDate() {
        return passedTimeShiftDate;
    }

    public Date getDeadlineAt() {
        return deadlineAt;
    }

    public int getOrderId() {
        return orderId;
    }

    public Food getFood() {
        return food;
    }

    public boolean isTimedOrder() {
        return isTimedOrder;
    }

    public String getOrderDisplayId() {
        return orderDisplayId;
    }
}
