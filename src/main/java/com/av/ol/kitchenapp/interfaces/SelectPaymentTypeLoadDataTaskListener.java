/*
 * A single callback that delivers an ArrayList of ModelSearchPaymentType entries to the
 * implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelSearchPaymentType;

import java.util.ArrayList;

public interface SelectPaymentTypeLoadDataTaskListener {
    void onLoaded(ArrayList<ModelSearchPaymentType> paymentTypes);
}
