/*
 * Per-item order summary callbacks for cook-and-increase and scanned events, each passing the
 * ModelFood.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFood;

public interface OrderSummaryItemListener {

    public void onCookAndIncreaseItem(ModelFood modelFood);

    public void onScannedItem(ModelFood modelFood);

}
