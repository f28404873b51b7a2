package com.av.ol.kitchenapp.model.holders;

/**
 * Popup row for the simple option list (for example a user with the email as description).
 */
public class ModelSimplePopupOption extends ModelPopupOption {

    public ModelSimplePopupOption(int id, String name, String desc, boolean isSelected) {
        super(id, name, desc, isSelected);
    }
}
