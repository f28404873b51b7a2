/*
 * Bundles a brands flag with a last-search configuration so both can be passed as one argument to
 * an order-history data load.
 */
package com.av.ol.kitchenapp.model.holders;

public class OrdersHistoryLoadDataTaskHolder {

    private final boolean hasBrands;
    private final ModelLastSearchConfig config;

    public OrdersHistoryLoadDataTaskHolder(boolean hasBrands, ModelLastSearchConfig config){
        this.hasBrands = hasBrands;
        this.config = config;
    }

    public boolean hasBrands() {
        return hasBrands;
    }

    public ModelLastSearchConfig getConfig() {
        return config;
    }
}
