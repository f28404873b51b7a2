/*
 * Callback delivering a ChangeViewTypeLoadDataHolder to its implementer through onLoaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ChangeViewTypeLoadDataHolder;

public interface ChangeViewTypeLoadDataTaskListener {
    void onLoaded(ChangeViewTypeLoadDataHolder mData);
}
