/*
 * Same driver-id set callback as the list variant, plus a getter exposing the implementer's
 * MixpanelAPIHolder.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;

public interface DriverStatusListener {

    public void changeDriverSelection(ArraySet<Integer> idDrivers);

    public MixpanelAPIHolder getMixpanelAPIHolder();

}
