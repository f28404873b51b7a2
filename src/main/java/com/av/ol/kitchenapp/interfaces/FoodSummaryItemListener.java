/*
 * Index-based counterpart of the food summary callbacks: getItem turns a list index into its
 * ModelFoodSummary, and each action takes that index.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;

public interface FoodSummaryItemListener {

    public ModelFoodSummary getItem(int listIndex);

    public void changeCollapseState(int listIndex);

    public void highlight(int listIndex);

    public void finishFoodForDriver(int listIndex);

}
