/*
 * Asks the implementer to mark the given ModelStockManagement item as in stock.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelStockManagement;

public interface OutOfStockItemsListener {

    public void setItemAsInStock(ModelStockManagement selectedItem);

}
