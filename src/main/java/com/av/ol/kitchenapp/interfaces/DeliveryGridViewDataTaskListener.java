/*
 * Callback delivering a loaded ArrayList of ModelCategorizedItem to its implementer through
 * onLoaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelCategorizedItem;

import java.util.ArrayList;

public interface DeliveryGridViewDataTaskListener {
    void onLoaded(ArrayList<ModelCategorizedItem> mData);
}
