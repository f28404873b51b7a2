/*
 * Callback that receives a Venue, plus an optional no-argument hook that is empty by default.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.main.Venue;

public interface SelectRestaurantDialogListener {
    void onSelectRestaurant(Venue selectedRestaurant);
    default void disableFiltering(){

    }
}
