/*
 * Merges several buffered cooked and prepared updates for one food and order pair into running
 * totals. It also counts how many updates of each kind were merged. Callers feed it through
 * updateCookedCount and updatePreparedCount, then use hasChangedData to decide whether the merged
 * totals are worth sending.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.model.main.BufferRequest;

public class HolderOptimizedBufferRequest {

    private final BufferRequest bufferRequest;
    private final int foodId;
    private final int orderId;
    private int cookedRequestsCount = 0;
    private int preparedRequestsCount = 0;
    private int cookedCount = 0;
    private int preparedCount = 0;

    public HolderOptimizedBufferRequest(BufferRequest bufferRequest, int foodId, int orderId) {
        this.bufferRequest = bufferRequest;
        this.foodId = foodId;
        this.orderId = orderId;
    }

    public BufferRequest getBufferRequest() {
        return bufferRequest;
    }

    /**
     * Each call adds one to the cooked update counter and the given amount to the cooked total.
     * updatePreparedCount does the same for prepared values.
     */
    public void updateCookedCount(int cookedCount) {
        this.cookedRequestsCount++;
        this.cookedCount += cookedCount;
    }

    public void updatePreparedCount(int preparedCount) {
        this.preparedRequestsCount++;
        this.preparedCount += preparedCount;
    }

    public int getCookedCount() {
        return cookedCount;
    }

    public int getPreparedCount() {
        return preparedCount;
    }


    public int getFoodId() {
        return foodId;
    }

    public int getOrderId() {
        return orderId;
    }

    /**
     * True only when some total is positive and more than one update of either kind was merged.
     * Cooked updates of 1 and 2 give counter 2 and total 3, which returns true. A single update of
     * 5 returns false. Two updates of 0 also return false.
     */
    public boolean hasChangedData() {
        boolean hasDataToUpdate = (hasCookedCountToUpdate() || hasPreparedCountToUpdate()) && (cookedRequestsCount > 1 || preparedRequestsCount > 1);


        return hasDataToUpdate;
    }

    public boolean hasCookedCountToUpdate() {
        return cookedCount > 0;
    }

    public boolean hasPreparedCountToUpdate() {
        return preparedCount > 0;
    }

    /**
     * Checks the ids on the wrapped buffer request, not this holder's own foodId and orderId
     * fields. Both must be above zero.
     */
    public boolean hasBufferRequestFoodAndOrderId() {
        return bufferRequest.getFoodId() > 0 && bufferRequest.getOrderId() > 0;
    }

    @Override
    public String toString() {
        return "HolderOptimizedBufferRequest{" +
                "bufferRequest=" + bufferRequest +
                ", foodId=" + foodId +
                ", orderId=" + orderId +
                ", cookedRequestsCount=" + cookedRequestsCount +
                ", preparedRequestsCount=" + preparedRequestsCount +
                ", cookedCount=" + cookedCount +
                ", preparedCount=" + preparedCount +
                '}';
    }

    /**
     * Same values as toString but without the buffer request, giving a shorter log line.
     */
    public String printInfo() {
        return "foodId=" + foodId +
                ", orderId=" + orderId +
                ", cookedRequestsCount=" + cookedRequestsCount +
                ", preparedRequestsCount=" + preparedRequestsCount +
                ", cookedCount=" + cookedCount +
                ", preparedCount=" + preparedCount
                ;
    }
}
