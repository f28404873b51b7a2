/*
 * Callback delivering a loaded CustomizeLabelStyleLoadDataHolder to its implementer through
 * onLoaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.CustomizeLabelStyleLoadDataHolder;

public interface CustomizeLabelStyleLoadDataTaskListener {
    void onLoaded(CustomizeLabelStyleLoadDataHolder mData);
}
