/*
 * Same holder type as the receipt style load callback, delivered through onLoaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.CustomizeReceiptStyleLoadDataHolder;

public interface CustomizeReceiptStyleRevertDataTaskListener {
    void onLoaded(CustomizeReceiptStyleLoadDataHolder mData);
}
