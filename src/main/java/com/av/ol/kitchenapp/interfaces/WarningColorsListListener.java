/*
 * A single callback that passes a ModelWarningColorsRow to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelWarningColorsRow;

public interface WarningColorsListListener {
    void timeThresholdChanged(ModelWarningColorsRow warningColorsRow);
}
