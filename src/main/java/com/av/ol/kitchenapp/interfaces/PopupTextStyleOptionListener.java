package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelBlockTextStyle;

public interface PopupTextStyleOptionListener {

    public void selectedOption(ModelBlockTextStyle dataModel, int optionId);

}
