/*
 * Pairs an order with one of its items; either one may be null, so callers check hasOrder and
 * hasItem before use.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

public class QaScanItemHolder {
    private final QaScanOrder order;
    private final QaScanItem item;

    public QaScanItemHolder(QaScanOrder order, QaScanItem item) {
        this.order = order;
        this.item = item;
    }

    public QaScanItem getItem() {
        return item;
    }

    public QaScanOrder getOrder() {
        return order;
    }

    public boolean hasItem() {
        return this.item != null;
    }

    public boolean hasOrder() {
        return this.order != null;
    }
}
