/*
 * Holds two public ints, a position and a maximum size, both set by the constructor.
 */
package com.av.ol.kitchenapp.model.holders;

public class PrintRequestDataHolder {

    public int foodInOrderPosition;
    public int foodOrderMaxSize;

    public PrintRequestDataHolder(int foodInOrderPosition, int foodOrderMaxSize) {
        this.foodInOrderPosition = foodInOrderPosition;
        this.foodOrderMaxSize = foodOrderMaxSize;
    }
}
