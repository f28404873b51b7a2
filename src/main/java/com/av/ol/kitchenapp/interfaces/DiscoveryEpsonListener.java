/*
 * Callback, select, passing a ModelEpsonHolder to its implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelEpsonHolder;

@SuppressWarnings("unused")
public interface DiscoveryEpsonListener {
    void select(ModelEpsonHolder data);
}
