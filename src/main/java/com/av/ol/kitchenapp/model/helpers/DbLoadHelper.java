/*
 * Bundles the options for loading orders from the database: view mode, an optional time-slot
 * filter, history section, future orders, removal of old orders, grouping by orders and a set of
 * new order ids. The six-argument constructor sets the two removal and grouping flags but leaves
 * newOrdersIds null. The five-argument constructor takes the ids and forces both flags to false.
 * Only those two flags can be changed after construction.
 */
package com.av.ol.kitchenapp.model.helpers;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.model.holders.HolderTimeSlot;

public class DbLoadHelper {
    private boolean isViewMode;
    private HolderTimeSlot holderTimeSlot;
    private boolean isHistorySection;
    private boolean displayFutureOrders;
    /**
     * Null when built with the six-argument constructor; only the five-argument one sets it.
     */
    private ArraySet<Integer> newOrdersIds;
    private boolean removeOldOrders;

    private boolean groupByOrders;

    public DbLoadHelper(boolean isViewMode, HolderTimeSlot holderTimeSlot, boolean isHistorySection, boolean displayFutureOrders, boolean removeOldOrders, boolean groupByOrders) {
        this.isViewMode = isViewMode;
        this.holderTimeSlot = holderTimeSlot;
        this.isHistorySection = isHistorySection;
        this.displayFutureOrders = displayFutureOrders;
        this.removeOldOrders = removeOldOrders;
        this.groupByOrders = groupByOrders;
    }

    public DbLoadHelper(boolean isViewMode, HolderTimeSlot holderTimeSlot, boolean isHistorySection, boolean displayFutureOrders, ArraySet<Integer> newOrdersIds) {
        this.isViewMode = isViewMode;
        this.holderTimeSlot = holderTimeSlot;
        this.isHistorySection = isHistorySection;
        this.displayFutureOrders = displayFutureOrders;
        this.newOrdersIds = newOrdersIds;
        this.removeOldOrders = false;
        this.groupByOrders = false;
    }

    public boolean isViewMode() {
        return isViewMode;
    }

    public boolean isDisplayFutureOrders() {
        return displayFutureOrders;
    }

    public boolean isRemoveOldOrders() {
        return removeOldOrders;
    }

    public void setRemoveOldOrders(boolean removeOldOrders) {
        this.removeOldOrders = removeOldOrders;
    }

    public boolean isGroupByOrders() {
        return groupByOrders;
    }

    public void setGroupByOrders(boolean groupByOrders) {
        this.groupByOrders = groupByOrders;
    }

    public ArraySet<Integer> getNewOrdersIds() {
        return newOrdersIds;
    }

    public boolean isHistorySection() {
        return isHistorySection;
    }

    /**
     * True only when a time-slot holder was given and it reports time slots; a null holder turns
     * the filter off.
     */
    public boolean hasEnabledFilteringByTimeSlot() {
        return holderTimeSlot != null && holderTimeSlot.hasTimeSlots();
    }

    public HolderTimeSlot getHolderTimeSlot() {
        return holderTimeSlot;
    }
}
