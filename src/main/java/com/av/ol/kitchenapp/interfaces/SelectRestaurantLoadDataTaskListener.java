/*
 * A single callback that delivers a List of Venue objects to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.main.Venue;

import java.util.List;

public interface SelectRestaurantLoadDataTaskListener {
    void onLoaded(List<Venue> data);
}
