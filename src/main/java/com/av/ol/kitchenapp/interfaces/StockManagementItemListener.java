package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelStockManagement;

/**
 * Three required callbacks: the two stock-status methods pass the item's int position along with
 * its ModelStockManagement, and onDataChanged carries nothing.
 */
public interface StockManagementItemListener {
    void setItemAsOutOfStock(int position, ModelStockManagement stockManagement);

    void setItemAsInStock(int position, ModelStockManagement stockManagement);

    void onDataChanged();
}
