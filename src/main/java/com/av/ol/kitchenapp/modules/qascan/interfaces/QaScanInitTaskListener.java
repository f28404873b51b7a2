/*
 * Delivers the QaScanInitHolder once initial loading finishes.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanInitHolder;

public interface QaScanInitTaskListener {

    void onLoaded(QaScanInitHolder qaScanInitHolder);

}
