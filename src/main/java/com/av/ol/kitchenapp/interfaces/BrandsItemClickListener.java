/*
 * Single no-argument callback, selectionUpdated, which carries no selection data.
 */
package com.av.ol.kitchenapp.interfaces;

public interface BrandsItemClickListener {
    void selectionUpdated();
}
