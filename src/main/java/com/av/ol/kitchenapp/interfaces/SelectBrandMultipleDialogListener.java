/*
 * A single callback that takes an all-selected flag and an ArrayList of ModelBrandToSelect
 * entries.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelBrandToSelect;

import java.util.ArrayList;

public interface SelectBrandMultipleDialogListener {
    void selectBrands(boolean isAll, ArrayList<ModelBrandToSelect> brandsToSelect);
}
