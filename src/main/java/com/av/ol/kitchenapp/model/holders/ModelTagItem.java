/*
 * Wraps a TagItem with a row kind, so one list can mix GENERAL and INCLUDE_OTHERS rows. Every
 * accessor except the two kind checks reads or writes the wrapped TagItem.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.kitchenapp.annotations.TagItemType;
import com.av.ol.kitchenapp.model.main.TagItem;

public class ModelTagItem {
    public TagItem tagItem;
    public int tagItemType;


    public ModelTagItem(int tagItemType, TagItem tagItem) {
        this.tagItemType = tagItemType;
        this.tagItem = tagItem;
    }

    /**
     * Leaves tagItem null, so only isGeneral and isIncludeOthers can be called on such an
     * instance.
     */
    public ModelTagItem(int tagItemType) {
        this.tagItemType = tagItemType;
    }

    public boolean isGeneral() {
        return tagItemType == TagItemType.GENERAL;
    }

    public boolean isIncludeOthers() {
        return tagItemType == TagItemType.INCLUDE_OTHERS;
    }

    public boolean isSelected() {
        return tagItem.isSelected;
    }

    public String getName() {
        return tagItem.name;
    }

    public boolean canSelect(){
        return tagItem.canSelect();
    }

    public boolean canAdd(){
        return tagItem.canAdd();
    }

    /**
     * Writes through to the wrapped TagItem, so any other holder of that same TagItem sees the
     * change.
     */
    public void setSelected(boolean isSelected) {
        this.tagItem.isSelected = isSelected;
    }

    public String getType(){
        return tagItem.type;
    }

    public long getId(){
        return tagItem.id;
    }
}
