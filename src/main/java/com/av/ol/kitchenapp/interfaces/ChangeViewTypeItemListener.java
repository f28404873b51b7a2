/*
 * Single callback, displayImages, which receives a ModelViewType argument.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelViewType;

public interface ChangeViewTypeItemListener {
    void displayImages(ModelViewType mViewType);
}
