package com.av.ol.kitchenapp.model.main;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.kitchenapp.annotations.ModifierType;

/**
 * Addition or ingredient chosen for one food of an order. serverId links it to the menu item, and
 * name, short name and tags come from that item when it is found.
 */
public class FoodModifier extends BaseItem {

    private int internalId;
    private int orderId;
    private int foodId;
    private String type;

    /**
     * Additions and ingredients are item types 4 and 5 of the name vs short name configuration.
     */
    @Override
    protected int getItemType() {
        return ModifierType.INGREDIENT.equals(type) ? ItemType.INGREDIENT : ItemType.ADDITION;
    }

    public String[] getTagsAsArray() {
        return tags.split(",", -1);
    }

    public int getInternalId() {
        return internalId;
    }

    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getFoodId() {
        return foodId;
    }

    public void setFoodId(int foodId) {
        this.foodId = foodId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
