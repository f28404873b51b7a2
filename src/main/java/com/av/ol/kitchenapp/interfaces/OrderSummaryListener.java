/*
 * Host hooks for the order summary: the menu, a child FragmentManager, cook-and-increase returning
 * a boolean, and clearing the last scanned order id.
 */
package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelFood;

public interface OrderSummaryListener {

    public void showMenu();

    public androidx.fragment.app.FragmentManager getChildFragmentManager();

    public boolean onCookAndIncreaseItem(ModelFood modelFood);

    public void removeLastScannedOrderId();

}
