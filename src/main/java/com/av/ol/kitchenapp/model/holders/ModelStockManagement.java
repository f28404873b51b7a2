/*
 * Builds one stock management row around an Item and adds venue and brand context plus an optional
 * StockLevelStatus. Callers construct it, then fill in the context through setVenue and setBrand.
 * isSameRow later matches the row to a switch response by item, venue and brand ids. Out-of-stock
 * reads report in stock, and writes do nothing, while no status is set. Each display string also
 * has a lowercase variant.
 */
package com.av.ol.kitchenapp.model.holders;

import android.content.Context;

import com.av.ol.common.utils.CommonDateTimeUtils;
import com.av.ol.common.utils.CommonPriceUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.main.Brand;
import com.av.ol.kitchenapp.model.main.Item;
import com.av.ol.kitchenapp.model.main.StockLevelStatus;
import com.av.ol.kitchenapp.model.main.Venue;

public class ModelStockManagement {
    private Item item;
    private String brandName;
    private String restaurantName;
    private int menuId;
    private int brandId;
    private int restaurantId;
    /**
     * Stays null after the one-argument constructor until a non-null status is set; every status
     * method checks for null first.
     */
    private StockLevelStatus stockLevelStatus;

    public ModelStockManagement(Item item) {
        this.item = item;
    }

    public ModelStockManagement(Item item, StockLevelStatus stockLevelStatus) {
        this.item = item;
        this.stockLevelStatus = stockLevelStatus;
    }

    public String getItemName() {
        return item.getName();
    }

    public String getItemNameAsLowerCase() {
        return item.getName().toLowerCase();
    }

    public boolean isOutOfStock() {
        if (stockLevelStatus != null) {
            return stockLevelStatus.isOutOfStock();
        }
        // A missing status counts as in stock.
        return false;
    }

    public void setOutOfStockStatus(boolean isOutOfStock) {
        if (stockLevelStatus != null) {
            stockLevelStatus.setOutOfStock(isOutOfStock);
        }
    }

    public void setOutOfStockUntilTime(long outOfStockUntilTime) {
        if (stockLevelStatus != null) {
            stockLevelStatus.setDeadlineAt(CommonDateTimeUtils.convertToMilliseconds(outOfStockUntilTime));
        }
    }

    /**
     * Requires a non-null venue. Its name, id and menu id are copied, so later edits to the Venue
     * are not seen.
     */
    public void setVenue(Venue venue) {
        this.restaurantName = venue.getName();
        this.restaurantId = venue.getServerId();
        this.menuId = venue.getMenuId();
    }

    public void setBrand(Brand brand) {
        if (brand != null) {
            this.brandId = brand.getServerId();
            this.brandName = brand.getName();
        } else {
            // Without a brand, the id becomes -1 and brandName keeps whatever it held before.
            this.brandId = -1;
        }
    }

    public void setStockLevelStatus(StockLevelStatus stockLevelStatus) {
        // A null argument is ignored and does not clear an existing status.
        if (stockLevelStatus != null) {
            this.stockLevelStatus = stockLevelStatus;
        }
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public boolean hasBrandName() {
        return !CommonStringUtils.isEmpty(getBrandName());
    }

    public String getBrandName() {
        return brandName;
    }

    public String getDesc(Context context) {
        // Returns an empty string when context is null. Otherwise, for restaurant "Venue A" and
        // brand "B", it yields the restaurant label, ": Venue A", then ", ", the brand label and
        // ": B". The brand part is dropped when brandName is empty.
        final StringBuilder stringBuilder = new StringBuilder();
        if (context != null) {
            stringBuilder.append(context.getString(R.string.base_info_restaurant_name));
            stringBuilder.append(": ");
            stringBuilder.append(restaurantName);
            if (!CommonStringUtils.isEmpty(brandName)) {
                stringBuilder.append(", ");
                stringBuilder.append(context.getString(R.string.base_info_brand_name));
                stringBuilder.append(": ");
                stringBuilder.append(brandName);
            }
        }
        return stringBuilder.toString();
    }

    public String getDescAsLowerCase(Context context) {
        return getDesc(context).toLowerCase();
    }

    public String getInfo(Context context, String currency) {
        final StringBuilder stringBuilder = new StringBuilder();
        if (context != null) {
            // The item's type text resource comes first, followed by the price label and the price
            // formatted with the given currency.
            stringBuilder.append(context.getString(item.getTypeTextId()));
            stringBuilder.append(", ");
            stringBuilder.append(context.getString(R.string.order_foods_header_price));
            stringBuilder.append(": ");
            stringBuilder.append(
                    CommonPriceUtils.formatPriceAndCurrency(true, item.getPrice(), currency)
            );
        }
        return stringBuilder.toString();
    }

    public String getInfoAsLowerCase(Context context, String currency) {
        return getInfo(context, currency).toLowerCase();
    }

    public int getItemId() {
        return item.getItemId();
    }

    public int getBrandId() {
        return brandId;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public boolean isSameRow(SwitchOutOfStockStatusResponseHolder responseHolder) {
        // All three ids must match. After setBrand(null), the row matches only a response whose
        // brand id is also -1.
        return getItemId() == responseHolder.getItemId()
                && getRestaurantId() == responseHolder.getVenueId()
                && getBrandId() == responseHolder.getBrandId();
    }
}
