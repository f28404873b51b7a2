/*
 * Row-level version of the grid callbacks: the same item, menu and skip clicks take a
 * ModelFoodGridViewWithCategoriesRow, and getListVarsHolder returns the implementer's
 * ListVariablesHolder.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFoodGridViewWithCategoriesRow;
import com.av.ol.kitchenapp.model.list.ListVariablesHolder;

public interface GridViewWithCategoriesRowListListener {

    public ListVariablesHolder getListVarsHolder();

    public void onFoodItemClick(ModelFoodGridViewWithCategoriesRow model);

    public void onFoodMenuClick(ModelFoodGridViewWithCategoriesRow model);

    public void onFoodSkipClick(ModelFoodGridViewWithCategoriesRow model);

}
