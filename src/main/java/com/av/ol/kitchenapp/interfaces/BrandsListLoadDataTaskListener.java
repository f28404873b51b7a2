/*
 * Callback delivering a loaded ArrayList of ModelBrand items through onLoaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelBrand;

import java.util.ArrayList;

public interface BrandsListLoadDataTaskListener {
    void onLoaded(ArrayList<ModelBrand> mData);
}
