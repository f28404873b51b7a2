/*
 * Order-type filtering hooks: read the active id set, filter by one order type id, and get the
 * MixpanelAPIHolder.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.collection.ArraySet;

import com.av.ol.kitchenapp.model.holders.MixpanelAPIHolder;

public interface ListStatsListener {

    public ArraySet<Integer> getFiltering();

    public void filterByOrderType(int idOrderType);

    public MixpanelAPIHolder getMixpanelAPIHolder();

}
