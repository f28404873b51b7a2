package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.utils.CommonStringUtils;

/**
 * Row of a popup list: the id reported on click, a name, an optional description and whether it
 * is the current choice.
 */
public class ModelPopupOption {

    private final int id;
    private final String name;
    private final String desc;
    private final boolean isSelected;

    public ModelPopupOption(int id, String name, boolean isSelected) {
        this(id, name, null, isSelected);
    }

    public ModelPopupOption(int id, String name, String desc, boolean isSelected) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean hasDesc() {
        return !CommonStringUtils.isEmpty(desc);
    }

    public boolean isSelected() {
        return isSelected;
    }
}
