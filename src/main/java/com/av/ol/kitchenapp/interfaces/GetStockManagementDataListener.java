/*
 * Callback that receives the loaded ModelStockManagement rows as an ArrayList once loading
 * finishes.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelStockManagement;

import java.util.ArrayList;

public interface GetStockManagementDataListener {

    public void onResult(ArrayList<ModelStockManagement> arrayList);

}
