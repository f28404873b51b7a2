/*
 * Tracks one addition of a food on the prep/pack screen: its image URL and stock flag come from
 * the database, and its prepared and packed counts are derived from the parent food's counts
 * multiplied by the addition's quantity. A status counter runs from 0 toward total as the modifier
 * is worked on. modifierStatusType decides whether the checks describe preparing (UNKNOWN) or
 * packing (WAS_PREPARED). A modifier that is out of stock never counts as prepared or packed and
 * cannot be increased.
 */
package com.av.ol.kitchenapp.modules.preppack.model.holders;

import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.database.DatabaseUtils;
import com.av.ol.kitchenapp.model.holders.ModelFood;
import com.av.ol.kitchenapp.model.main.Delivery;
import com.av.ol.kitchenapp.model.main.Food;
import com.av.ol.kitchenapp.model.main.FoodModifier;
import com.av.ol.kitchenapp.model.main.Order;
import com.av.ol.kitchenapp.modules.preppack.annotations.PrepPackModifierStatusType;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

public class ModelPrepPackItemModifier {
    private ModelFood modelFood;
    private FoodModifier modifier;
    private int preparedCount;
    private int packedCount;
    /**
     * Selects which phase the status counter describes; the status checks look only at UNKNOWN and
     * WAS_PREPARED.
     */
    private int modifierStatusType;
    /**
     * Fixed at construction from the modifier's quantity; it is the target the status is compared
     * against.
     */
    private int total;
    private int status;
    private boolean isOutOfStock;
    private String imageUrl;

    public ModelPrepPackItemModifier(int modifierStatusType, ModelFood modelFood, FoodModifier modifier) {
        this.modelFood = modelFood;
        this.modifier = modifier;
        this.modifierStatusType = modifierStatusType;
        total = modifier.getQuantity();
        status = 0;
        initCounts(modelFood.getFood());
        reinitData();
    }

    /**
     * modelFood stays null here, so reinitData skips the stock lookup and leaves the item in
     * stock, and the getters that read modelFood need the other constructor.
     */
    public ModelPrepPackItemModifier(int modifierStatusType, Food food, FoodModifier modifier) {
        this.modifier = modifier;
        this.modifierStatusType = modifierStatusType;
        total = modifier.getQuantity();
        status = 0;
        initCounts(food);
        reinitData();
    }

    /**
     * For UNKNOWN, preparedCount is the cooked count times the modifier quantity and packedCount
     * is 0; for WAS_PREPARED the packed count is also derived, e.g. cooked 2, prepared 1 and
     * quantity 3 give 6 and 3. A null food zeroes the counts, and any other type leaves them
     * unchanged.
     */
    public void initCounts(Food food) {
        if (modifierStatusType == PrepPackModifierStatusType.UNKNOWN) {
            if (food != null) {
                preparedCount = food.getCookedCount() * modifier.getQuantity();
            } else {
                preparedCount = 0;
            }
            packedCount = 0;
        } else if (modifierStatusType == PrepPackModifierStatusType.WAS_PREPARED) {
            if (food != null) {
                preparedCount = food.getCookedCount() * modifier.getQuantity();
                packedCount = food.getPreparedCount() * modifier.getQuantity();
            } else {
                preparedCount = 0;
                packedCount = 0;
            }
        }
    }

    /**
     * Action 0 adds one step without a cap, actions 1 and 2 jump straight to total, and any other
     * value leaves status unchanged.
     */
    public void increaseModifierStatus(int action) {
        if (action == 0) {
            status++;
        } else if (action == 1) {
            status = total;
        } else if (action == 2) {
            status = total;
        }
    }

    /**
     * The image is looked up by the modifier's own item id, not the food's.
     */
    public void reinitData() {
        imageUrl = DatabaseUtils.getInstance().getMenuItemEntityDAO().getImageUrlForItemServerId(modifier.getItemId());
        if (modelFood != null) {
            isOutOfStock = DatabaseUtils.getInstance()
                    .getStockLevelStatusEntityDAO()
                    .isItemOutOfStock(modifier.getItemId(), modelFood.getVenueId(), modelFood.getBrandId());
        } else {
            isOutOfStock = false;
        }
    }

    public int getPrepPackPreparedCount() {
        return preparedCount;
    }

    public int getPrepPackPackedCount() {
        return packedCount;
    }

    public ModelFood getModelFood() {
        return modelFood;
    }

    public FoodModifier getModifier() {
        return modifier;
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

    public boolean hasImageUrl() {
        return !CommonStringUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getFoodItemId() {
        if (hasFood()) {
            return getFood().getItemId();
        } else {
            return -1;
        }
    }

    public int getModifierItemId() {
        if (hasModifier()) {
            return getModifier().getItemId();
        } else {
            return -1;
        }
    }

    public boolean hasModifier() {
        return modifier != null;
    }

    public int getQuantity() {
        return total;
    }

    /**
     * Both known phases allow another step only while status is below total; other types and
     * out-of-stock modifiers never can.
     */
    public boolean canIncreaseModifier() {
        if (!isOutOfStock) {
            if (modifierStatusType == PrepPackModifierStatusType.UNKNOWN) {
                return status < total;
            } else if (modifierStatusType == PrepPackModifierStatusType.WAS_PREPARED) {
                return status < total;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isModifierPrepared() {
        return !isOutOfStock && modifierStatusType == PrepPackModifierStatusType.UNKNOWN && status >= total;
    }

    /**
     * Because status starts at 0, this is true for any in-stock UNKNOWN modifier with non-negative
     * status, unlike isModifierPrepared, which needs status to reach total.
     */
    public boolean canBeModifierPrepared() {
        return !isOutOfStock && modifierStatusType == PrepPackModifierStatusType.UNKNOWN && status >= 0;
    }

    public boolean isModifierPacked() {
        return !isOutOfStock && modifierStatusType == PrepPackModifierStatusType.WAS_PREPARED && status >= total;
    }

    public boolean canBeModifierPacked() {
        return !isOutOfStock && modifierStatusType == PrepPackModifierStatusType.WAS_PREPARED && status >= 0;
    }

    /**
     * True only when the state-change profile read from preferences is one of the two listed
     * values and at least one step has been counted.
     */
    public boolean canResetFoodStateToNotPacked() {
        return (PreferencesUtil.getStateChangeProfile().equals("NCP") && status > 0) ||
                (PreferencesUtil.getStateChangeProfile().equals("CP") && status > 0);
    }

    public boolean isMax() {
        return status >= total;
    }

    public boolean isProcessing() {
        return status > 0;
    }

    public int getModifierStatusType() {
        return modifierStatusType;
    }

    public boolean isPacked() {
        return modifierStatusType == PrepPackModifierStatusType.WAS_PREPARED && status >= total;
    }

    /**
     * isPacking accepts status 0, while isStartedPacking below needs at least one step.
     */
    public boolean isPacking() {
        return modifierStatusType == PrepPackModifierStatusType.WAS_PREPARED && status >= 0;
    }

    public boolean isPrepared() {
        return modifierStatusType == PrepPackModifierStatusType.UNKNOWN && status >= total;
    }

    public boolean isPreparing() {
        return modifierStatusType == PrepPackModifierStatusType.UNKNOWN && status > 0;
    }

    public boolean isStartedPacking() {
        return modifierStatusType == PrepPackModifierStatusType.WAS_PREPARED && status > 0;
    }
}
