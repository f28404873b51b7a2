/*
 * Pairs a scan item with a selection flag that starts false and can be set directly or flipped
 * with switchChecked; the wrapped item cannot be replaced.
 */
package com.av.ol.kitchenapp.modules.qascan.holders;

public class QaScanItemCheckHolder {
    private final QaScanItem qaScanItem;
    private boolean isChecked;

    public QaScanItemCheckHolder(QaScanItem qaScanItem) {
        this.qaScanItem = qaScanItem;
    }

    public QaScanItem getQaScanItem() {
        return qaScanItem;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void switchChecked() {
        this.isChecked = !isChecked;
    }
}
