/*
 * Delivers the QaScanUpdateItem result when an item update task ends.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanUpdateItem;

public interface QaScanUpdateItemTaskListener {

    void onUpdated(QaScanUpdateItem qaScanUpdate);

}
