package com.av.ol.common.models.holders.models;

/**
 * One option of the settings popup menu: its type (reported on selection) and its label.
 */
public class ModelSettingPopupOption {

    private final int type;
    private final String name;

    public ModelSettingPopupOption(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
