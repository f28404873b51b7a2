/*
 * A single callback that delivers a SettingsDataHolder to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.SettingsDataHolder;

public interface SettingsLoadDataTaskListener {
    void onLoaded(SettingsDataHolder data);
}
