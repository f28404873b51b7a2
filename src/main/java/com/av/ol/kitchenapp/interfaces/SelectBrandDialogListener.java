/*
 * Callback that receives a chosen ModelBrand, plus an optional filtering hook that is empty by
 * default.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelBrand;

public interface SelectBrandDialogListener {
    void onSelectBrand(ModelBrand selectedBrand);
    default void disableFiltering(){

    }
}
