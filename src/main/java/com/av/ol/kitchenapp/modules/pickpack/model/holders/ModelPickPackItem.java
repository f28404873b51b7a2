/*
 * Wraps a ModelFood for pick-pack lists and adds an image URL and an out-of-stock flag read from
 * the database. Both values are cached when the object is built and change only when reinitData
 * runs again. Every other getter reads straight through to the wrapped food, so the picked and
 * packed states and counts stay current without a reload.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.holders;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.Order;

public class ModelPickPackItem {

    private boolean isOutOfStock;
    private String imageUrl;
    private ModelFood modelFood;

    public ModelPickPackItem(ModelFood modelFood) {
        this.modelFood = modelFood;
        reinitData();
    }

    /**
     * Call this again after the menu image or the stock data changes. Both lookups use the food
     * item id, and the stock lookup also uses the venue and the brand.
     */
    public void reinitData() {
        imageUrl = DatabaseUtils.getInstance().getMenuItemEntityDAO().getImageUrlForItemServerId(modelFood.getFoodItemId());
        isOutOfStock = DatabaseUtils.getInstance().getStockLevelStatusEntityDAO().isItemOutOfStock(modelFood.getFoodItemId(), modelFood.getVenueId(), modelFood.getBrandId());
    }

    public ModelFood getModelFood() {
        return modelFood;
    }

    public boolean isOutOfStock() {
        return isOutOfStock;
    }

    public Delivery getDelivery() {
        return modelFood.getDelivery();
    }

    public Order getOrder() {
        return modelFood.getOrder();
    }

    public Food getFood() {
        return modelFood.getFood();
    }

    public boolean hasFood() {
        return modelFood.hasFood();
    }

    /**
     * False when no image URL was found, as judged by CommonStringUtils.isEmpty.
     */
    public boolean hasImageUrl() {
        return !CommonStringUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isPicked() {
        return modelFood.getFood().isPicked();
    }

    public boolean isPacked() {
        return modelFood.getFood().isPacked();
    }

    public int getPickedCount() {
        return modelFood.getFood().getPickedCount();
    }

    public int getPackedCount() {
        return modelFood.getFood().getPackedCount();
    }

    public int getFoodItemId() {
        // Returns -1 as the result when the wrapped model has no food.
        if (hasFood()) {
            return getFood().getItemId();
        } else {
            return -1;
        }
    }
}
