/*
 * Carries the stock state of one item for a client and brand, filled either from a server JSON
 * object or field by field through setters. Values the source leaves out keep sentinels: null for
 * outOfStock, -1 for the stock counts and timestamps, and -1 for brandId when its key is missing.
 * The has* checks read those sentinels so callers can tell an unreported value from a real one.
 * dbId and updatedAt are set only through their setters and are never read from JSON.
 */
package com.av.ol.kitchenapp.model.main;

import androidx.annotation.NonNull;

import com.av.ol.common.utils.CommonDateTimeUtils;

import org.json.JSONObject;

public class StockLevelStatus {

    private int dbId;
    private int clientId;
    private int brandId;
    private int itemId;
    /**
     * Boxed so that null can mean the source said nothing; isOutOfStock folds null into false, so
     * check hasOutOfStockInfo first when that difference matters.
     */
    private Boolean outOfStock = null;
    /**
     * A stock of zero is a real reading: hasCurrentStock uses >= 0, so only the -1 sentinel or
     * another negative value counts as missing.
     */
    private long currentStock = -1;
    private long minStock = -1;
    /**
     * Held in milliseconds, while the JSON supplies seconds or an ISO 8601 string; hasDeadlineAt
     * requires a value above zero.
     */
    private long deadlineAt = -1;
    private long updatedAt = -1;

    public StockLevelStatus() { }

    public StockLevelStatus(JSONObject json) {
        if (json.has("client_id")) { clientId = json.optInt("client_id"); }
        // clientId and itemId stay 0 when their keys are missing, but brandId falls back to -1;
        // hasBrandId also treats an explicit 0 as absent.
        brandId = json.optInt("brand_id", -1);
        if (json.has("item_id")) { itemId = json.optInt("item_id"); }
        if (json.has("out_of_stock")) { outOfStock = json.optBoolean("out_of_stock"); }
        if (json.has("min_stock")) { minStock = json.optLong("min_stock"); }
        if (json.has("current_stock")) { currentStock = json.optLong("current_stock"); }
        if (json.has("active_until")) { // ISO 8601 string or seconds
            // A String is parsed as ISO 8601 and an Integer or Long is read as seconds. Either way the result
            // is stored in milliseconds. A value of zero or less, or any other type, leaves
            // deadlineAt at -1.
            Object untilObj = json.opt("active_until");
            if (untilObj != null) {
                if (untilObj instanceof String) {
                    String until = (String) untilObj;
                    long untilInSeconds = CommonDateTimeUtils.iso8601ToSeconds(until, false);
                    if (untilInSeconds > 0) { deadlineAt = CommonDateTimeUtils.convertToMilliseconds(untilInSeconds); }
                } else if (untilObj instanceof Integer || untilObj instanceof Long) {
                    long untilInSeconds = ((Number) untilObj).longValue();
                    if (untilInSeconds > 0) { deadlineAt = CommonDateTimeUtils.convertToMilliseconds(untilInSeconds); }
                }
            }
        }
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public int getClientId() {
        return clientId;
    }

    public void setClientId(int clientId) {
        this.clientId = clientId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public boolean isOutOfStock() {
        // Boolean.TRUE.equals avoids unboxing a null outOfStock, which would throw.
        return Boolean.TRUE.equals(outOfStock);
    }

    public void setOutOfStock(Boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public long getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(long currentStock) {
        this.currentStock = currentStock;
    }

    public long getMinStock() {
        return minStock;
    }

    public void setMinStock(long minStock) {
        this.minStock = minStock;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getDeadlineAt() {
        return deadlineAt;
    }

    public void setDeadlineAt(long deadlineAt) {
        this.deadlineAt = deadlineAt;
    }

    public boolean hasOutOfStockInfo() {
        return outOfStock != null;
    }

    public boolean hasCurrentStock() {
        return currentStock >= 0;
    }

    public boolean hasMinStock() {
        return minStock >= 0;
    }

    public boolean hasBrandId() {
        return brandId > 0;
    }

    public boolean hasDeadlineAt() {
        return deadlineAt > 0;
    }

    @NonNull
    @Override
    public String toString() {
        // dbId is left out of this text.
        return "StockLevelStatus{" +
                "clientId=" + clientId +
                ", brandId=" + brandId +
                ", itemId=" + itemId +
                ", outOfStock=" + outOfStock +
                ", currentStock=" + currentStock +
                ", minStock=" + minStock +
                ", deadlineAt=" + deadlineAt +
                ", updatedAt=" + updatedAt +
                '}';
    }
}
