/*
 * A single callback that delivers a List of ModelRestaurant entries to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelRestaurant;

import java.util.List;

public interface SelectRestaurantMultipleLoadDataTaskListener {
    void onLoaded(List<ModelRestaurant> source);
}
