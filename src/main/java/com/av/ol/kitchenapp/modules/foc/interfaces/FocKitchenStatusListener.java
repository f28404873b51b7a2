/*
 * Callbacks for kitchen status rows: one signals a general status change, the other passes the
 * FocKitchenStatus whose checkbox changed.
 */
package com.av.ol.kitchenapp.modules.foc.interfaces;

import com.av.ol.kitchenapp.modules.foc.models.FocKitchenStatus;

public interface FocKitchenStatusListener {
    void onStatusChanged();
    void onCheckboxChanged(FocKitchenStatus focKitchenStatus);
}
