/*
 * Callback that receives a ModelSearchOrderChange, plus a no-argument hook whose default body is
 * empty.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelSearchOrderChange;

public interface SelectOrderChangeListener {
    default void selectNoChanges(){

    }
    void selectOrderChange(ModelSearchOrderChange change);
}
