/*
 * Same shape as the label style load callback: onLoaded receives a
 * CustomizeLabelStyleLoadDataHolder.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.CustomizeLabelStyleLoadDataHolder;

public interface CustomizeLabelStyleRevertDataTaskListener {
    void onLoaded(CustomizeLabelStyleLoadDataHolder mData);
}
