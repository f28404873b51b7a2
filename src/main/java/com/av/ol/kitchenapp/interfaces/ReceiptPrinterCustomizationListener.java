/*
 * No-argument callback that starts receipt printer customization.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ReceiptPrinterCustomizationListener {

    public void onCustomize();

}
