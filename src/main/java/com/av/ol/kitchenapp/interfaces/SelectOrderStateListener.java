/*
 * Callback that receives a ModelSearchOrderState, plus a no-argument hook whose default body is
 * empty.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelSearchOrderState;

public interface SelectOrderStateListener {
    void selectOrderState(ModelSearchOrderState state);

    default void selectAllStates() {

    }
}
