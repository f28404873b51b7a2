package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelBlockColor;

public interface PopupColorOptionListener {

    public void selectedOption(ModelBlockColor dataModel, int optionId);

}
