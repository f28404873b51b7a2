/*
 * Click callbacks for a row in a categorized food grid: item, menu and skip each receive the
 * tapped ModelFoodGridViewWithCategoriesRow.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;

public interface GridViewWithCategoriesBlockListListener {

    public void onFoodItemClick(ModelFoodGridViewWithCategoriesRow model);

    public void onFoodMenuClick(ModelFoodGridViewWithCategoriesRow model);

    public void onFoodSkipClick(ModelFoodGridViewWithCategoriesRow model);

}
