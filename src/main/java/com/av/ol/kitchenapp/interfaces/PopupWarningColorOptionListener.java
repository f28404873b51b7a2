package com.av.ol.kitchenapp.interfaces;

public interface PopupWarningColorOptionListener {

    public void selectedOption(int option);

}
