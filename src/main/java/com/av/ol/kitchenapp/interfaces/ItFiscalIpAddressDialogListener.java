/*
 * Single no-argument callback invoked when the dialog finishes.
 */
package com.av.ol.kitchenapp.interfaces;

public interface ItFiscalIpAddressDialogListener {

    public void onFinish();

}
