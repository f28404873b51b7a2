/*
 * Pairs an ApiResponse with the details of an out-of-stock switch: list position, item, brand and
 * venue ids, the new status, an active-until time, an email notify flag and an order partner
 * system id. Only the response is fixed at construction; every other field starts at its default
 * and is filled through setters.
 */
package com.av.ol.kitchenapp.model.holders;

public class SwitchOutOfStockStatusResponseHolder {

    private final ApiResponse apiResponse;

    private int pos;
    private boolean isOutOfStock;
    private long activeUntil;
    private int brandId;
    private int itemId;
    private int venueId;
    private boolean notifyByEmail;
    private String orderPartnerSystemId;

    public SwitchOutOfStockStatusResponseHolder(ApiResponse apiResponse) {
        this.apiResponse = apiResponse;
    }

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    /**
     * True only for a positive value; zero, the default, or a negative value reads as no end time.
     */
    public boolean hasActiveUntil() {
        return activeUntil > 0;
    }

    public void setActiveUntil(long activeUntil) {
        this.activeUntil = activeUntil;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setNotifyByEmail(boolean notifyByEmail) {
        this.notifyByEmail = notifyByEmail;
    }

    public void setOrderPartnerSystemId(String orderPartnerSystemId) {
        this.orderPartnerSystemId = orderPartnerSystemId;
    }

    public void setOutOfStock(boolean outOfStock) {
        isOutOfStock = outOfStock;
    }

    public void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public int getBrandId() {
        return brandId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getVenueId() {
        return venueId;
    }

    public long getActiveUntil() {
        return activeUntil;
    }

    public String getOrderPartnerSystemId() {
        return orderPartnerSystemId;
    }
}
