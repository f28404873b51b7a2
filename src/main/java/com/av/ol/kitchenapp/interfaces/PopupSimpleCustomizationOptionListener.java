package com.av.ol.kitchenapp.interfaces;

public interface PopupSimpleCustomizationOptionListener {

    public void selectedOption(int value);

}
