/*
 * Mutable record of one menu item step, set field by field through setters; MenuItemStep extends
 * it with the menu and root ids.
 */
package com.av.ol.kitchenapp.model.main;

/**
 * One step of a menu item: which item it offers, where it stands in the list and how many
 * choices it allows (max, min and free).
 */
public class Step {

    /**
     * Local row id, only written through setId.
     */
    private int id;
    private int itemId;
    /**
     * Step type kept as the raw string.
     */
    private String type;
    private boolean optional;
    private int position;
    /**
     * The three limits are stored as given, with no checks here on their order or sign.
     */
    private int maxLimit;
    private int minLimit;
    private int freeLimit;

    public void setId(int id) {
        this.id = id;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Reports whether the step was marked optional.
     */
    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    /**
     * Position of the step in its list, kept as given and not checked here.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getMaxLimit() {
        return maxLimit;
    }

    public void setMaxLimit(int maxLimit) {
        this.maxLimit = maxLimit;
    }

    public int getMinLimit() {
        return minLimit;
    }

    public void setMinLimit(int minLimit) {
        this.minLimit = minLimit;
    }

    /**
     * Free limit is returned as stored, with no comparison to the other limits.
     */
    public int getFreeLimit() {
        return freeLimit;
    }

    public void setFreeLimit(int freeLimit) {
        this.freeLimit = freeLimit;
    }
}
