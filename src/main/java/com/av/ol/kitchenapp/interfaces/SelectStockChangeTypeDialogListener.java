/*
 * A single callback that carries one int value, named qty, to the implementer.
 */
package com.av.ol.kitchenapp.interfaces;

public interface SelectStockChangeTypeDialogListener {
    void onSelectType(int qty);
}
