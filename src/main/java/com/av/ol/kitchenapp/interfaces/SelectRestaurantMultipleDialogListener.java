/*
 * A single callback that takes an all-selected flag together with an ArrayList of ModelRestaurant
 * entries.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelRestaurant;

import java.util.ArrayList;

public interface SelectRestaurantMultipleDialogListener {
    void selectRestaurants(boolean isAll, ArrayList<ModelRestaurant> restaurantsToSelect);
}
