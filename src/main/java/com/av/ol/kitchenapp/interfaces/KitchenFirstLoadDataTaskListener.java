/*
 * Callback that receives the KitchenFirstLoadDataTaskHolder produced by the first data load.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.KitchenFirstLoadDataTaskHolder;

public interface KitchenFirstLoadDataTaskListener {

    public void onLoaded(KitchenFirstLoadDataTaskHolder result);

}
