package com.av.ol.kitchenapp.interfaces;

public interface PopupPrinterCustomizationOptionListener {

    public void selectedOption(int value);

}
