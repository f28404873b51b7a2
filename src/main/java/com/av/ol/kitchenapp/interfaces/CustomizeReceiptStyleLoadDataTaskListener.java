/*
 * Callback delivering a loaded CustomizeReceiptStyleLoadDataHolder to its implementer through
 * onLoaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.CustomizeReceiptStyleLoadDataHolder;

public interface CustomizeReceiptStyleLoadDataTaskListener {
    void onLoaded(CustomizeReceiptStyleLoadDataHolder mData);
}
