/*
 * Holds a food model, a quantity, an array of food states to update and a print flag. The array is
 * stored and returned as the same reference, so changes made through getUpdateFoodStates are seen
 * by every holder of it.
 */
package com.av.ol.kitchenapp.model.holders;

public class BufferModel {

    private final ModelFood model;
    private final int quantity;
    private final int[] updateFoodStates;
    private final boolean enablePrint;

    public BufferModel(ModelFood model, int quantity, int[] updateFoodStates, boolean enablePrint) {
        this.model = model;
        this.quantity = quantity;
        this.updateFoodStates = updateFoodStates;
        this.enablePrint = enablePrint;
    }

    public ModelFood getModel() {
        return model;
    }

    public int getQuantity() {
        return quantity;
    }

    public int[] getUpdateFoodStates() {
        return updateFoodStates;
    }

    public boolean isEnablePrint() {
        return enablePrint;
    }
}
