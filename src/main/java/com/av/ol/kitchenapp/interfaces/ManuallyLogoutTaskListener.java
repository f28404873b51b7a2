/*
 * Callback that receives the ManuallyLogoutDataHolder once its data is loaded.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ManuallyLogoutDataHolder;

public interface ManuallyLogoutTaskListener {

    public void onDataLoaded(ManuallyLogoutDataHolder result);

}
