/*
 * One no-argument callback, textSizeChanged, passing no size value to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

public interface AppTextSizeListener {
    void textSizeChanged();
}
