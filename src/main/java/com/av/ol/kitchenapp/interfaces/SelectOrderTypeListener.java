/*
 * Callback that receives a ModelSearchOrderType, plus a no-argument hook whose default body is
 * empty.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelSearchOrderType;

public interface SelectOrderTypeListener {
    void selectOrderType(ModelSearchOrderType tagTypeToEdit);

    default void selectAllTypes() {

    }
}
