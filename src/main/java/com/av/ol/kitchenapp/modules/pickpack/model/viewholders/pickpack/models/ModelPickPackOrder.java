/*
 * Wraps a ModelFood as an order row of the pick/pack list and, once in the constructor, derives an
 * out-of-stock food count and a single status from the order's foods. Stock is looked up per food
 * through the stock-level DAO, keyed by item, venue and brand. The status is the first check that
 * matches, in the order packed, packing, picked, picking, else not picked. Both values are fixed
 * at construction, so changed pick or pack counts need a new instance.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models;

import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.modules.pickpack.annotations.PickPackRowStatusType;

import java.util.List;

public class ModelPickPackOrder extends ModelPickPackOrderBase {

    private int statusType;
    private int itemOutOfStockQuantity;
    private ModelFood modelFood;

    /**
     * Needs a non-null ModelFood with a non-null order; the food list itself may be null, which
     * skips the count and yields ROW_STATUS_ALL_PACKED.
     */
    public ModelPickPackOrder(ModelFood modelFood) {
        super(ModelPickPackOrderBase.ROW_TYPE_ORDER);
        this.modelFood = modelFood;

        List<Food> foodList = modelFood.getOrder().getFoods();

        if (foodList != null) {
            for (Food food : foodList) {
                if (isOutOfStock(modelFood, food)) {
                    itemOutOfStockQuantity++;
                }
            }
        }

        // The earlier test wins: with two in-stock foods both picked and one having packedCount 1
        // but not isPacked, all-packed fails and started-packing passes, so the row is
        // PACKING_ITEMS although all-picked would also hold.
        if (areAllFoodsPacked(modelFood, foodList)) {
            statusType = ModelPickPackOrderBase.ROW_STATUS_ALL_PACKED;
        } else if (isStartedPacking(modelFood, foodList)) {
            statusType = ModelPickPackOrderBase.ROW_STATUS_PACKING_ITEMS;
        } else if (areAllFoodsPicked(modelFood, foodList)) {
            statusType = ModelPickPackOrderBase.ROW_STATUS_ALL_PICKED;
        } else if (isStartedPicking(modelFood, foodList)) {
            statusType = ModelPickPackOrderBase.ROW_STATUS_PICKING_ITEMS;
        } else {
            // nothing picked yet
            statusType = PickPackRowStatusType.NOT_PICKED;
        }

    }

    /**
     * Out-of-stock foods are skipped, so an order whose only unpacked foods are out of stock
     * counts as fully packed.
     */
    public boolean areAllFoodsPacked(ModelFood modelFood, List<com.av.ol.kitchenapp.model.main.Food> foodList) {

        if (foodList == null || foodList.isEmpty()) {
            return true;
        }

        for (Food food : foodList) {
            if (!isOutOfStock(modelFood, food)) {
                if (!food.isPacked()) {
                    return false;
                }
            }
        }

        return true;
    }

    private boolean isOutOfStock(ModelFood modelFood, Food food) {
        return DatabaseUtils.getInstance()
                .getStockLevelStatusEntityDAO()
                .isItemOutOfStock(food.getItemId(), modelFood.getVenueId(), modelFood.getBrandId());
    }

    public boolean areAllFoodsPicked(ModelFood modelFood, List<com.av.ol.kitchenapp.model.main.Food> foodList) {

        if (foodList == null || foodList.isEmpty()) {
            return true;
        }

        for (Food food : foodList) {
            if (!isOutOfStock(modelFood, food)) {
                if (!food.isPicked()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Packing counts as started when any food, in or out of stock, has packedCount above zero, but
     * only while every in-stock food is picked.
     */
    public boolean isStartedPacking(ModelFood modelFood, List<com.av.ol.kitchenapp.model.main.Food> foodList) {

        if (foodList == null || foodList.isEmpty()) {
            return false;
        }

        boolean isStartedPacking = false;
        boolean isAllFoodsPicked = true;

        for (Food food : foodList) {
            if (food.getPackedCount() > 0) {
                isStartedPacking = true;
            }

            if (!isOutOfStock(modelFood, food)) {
                if (!food.isPicked()) {
                    isAllFoodsPicked = false;
                }
            }
        }

        return isStartedPacking && isAllFoodsPicked;
    }

    /**
     * Unlike the packing check, one food with pickedCount above zero is enough, even an
     * out-of-stock one.
     */
    public boolean isStartedPicking(ModelFood modelFood, List<com.av.ol.kitchenapp.model.main.Food> foodList) {

        if (foodList == null || foodList.isEmpty()) {
            return false;
        }

        for (Food food : foodList) {
            if (food.getPickedCount() > 0) {
                return true;
            }
        }

        return false;
    }

    public int getStatusType() {
        return statusType;
    }

    /**
     * Counts foods, not their quantities.
     */
    public boolean isOutOfStock() {
        return itemOutOfStockQuantity > 0;
    }

    public int getItemOutOfStockQuantity() {
        return itemOutOfStockQuantity;
    }

    public ModelFood getModelFood() {
        return modelFood;
    }
}
