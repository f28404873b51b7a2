/*
 * Callback passing a JSONArray of tracking data each time the value changes.
 */
package com.av.ol.kitchenapp.interfaces;

import org.json.JSONArray;

public interface BarcodeScannerScanItemsParameterDialogListener {
    void onValueChanged(JSONArray jsonTracking);
}
