/*
 * Reports whether updating a scanned item failed or succeeded, passing the item either way.
 */
package com.av.ol.kitchenapp.modules.qascan.interfaces;

import com.av.ol.kitchenapp.modules.qascan.holders.QaScanItemHolder;

public interface QaScanScannerUpdateItemListener {

    void onError(QaScanItemHolder item);

    void onUpdated(QaScanItemHolder item);

}
