package com.av.ol.kitchenapp.interfaces;

import com.av.ol.kitchenapp.model.holders.ModelBlockTextFont;

public interface PopupTextFontOptionListener {

    public void selectedOption(ModelBlockTextFont dataModel, int optionId);

}
