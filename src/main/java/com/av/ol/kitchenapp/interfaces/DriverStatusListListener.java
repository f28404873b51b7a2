/*
 * Single callback that passes a set of Integer driver ids to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.collection.ArraySet;

public interface DriverStatusListListener {

    public void changeDriverSelection(ArraySet<Integer> idDrivers);

}
