/*
 * A single callback that delivers an ArrayList of ModelBrandToSelect entries to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelBrandToSelect;

import java.util.ArrayList;

public interface SelectBrandMultipleLoadDataTaskListener {
    void onLoaded(ArrayList<ModelBrandToSelect> source);
}
