/*
 * A single callback that hands the implementer one ModelItemType value.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelItemType;

public interface SelectStockItemTypeDialogListener {
    void onSelectType(ModelItemType type);
}
