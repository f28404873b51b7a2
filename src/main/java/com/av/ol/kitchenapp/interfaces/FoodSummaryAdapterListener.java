/*
 * Food summary callbacks that receive the ModelFoodSummary itself, plus a collapse toggle that
 * takes no arguments.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFoodSummary;

public interface FoodSummaryAdapterListener {

    public void changeCollapseState();

    public void highlight(ModelFoodSummary item);

    public void finishFoodForDriver(ModelFoodSummary item);

}
