/*
 * Callback that receives a ModelSearchPaymentType, plus a no-argument hook whose default body is
 * empty.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;

public interface SelectPaymentTypeListener {
    void selectPaymentType(ModelSearchPaymentType tagTypeToEdit);

    default void selectAllPaymentTypes() {

    }
}
