/*
 * Holds a fixed description of one selectable option: its type key, name, optional description,
 * selected flag and any image resource ids for a preview. Every field is set once in the
 * constructor and only read after that.
 */
package com.av.ol.kitchenapp.model.holders;

import com.av.ol.common.utils.CommonStringUtils;

public class ModelViewType {

    private final boolean isSelected;
    private final String name;
    private final String desc;
    private final String type;
    private final int[] imagesIds;


    /**
     * Calling this with no image ids gives an empty array rather than null. Both cases make
     * hasImageForPreview return false.
     */
    public ModelViewType(String type, String name, String desc, boolean isSelected, int ... imagesIds){
        this.type = type;
        this.name = name;
        this.desc = desc;
        this.isSelected = isSelected;
        this.imagesIds = imagesIds;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean hasImageForPreview(){
        return (null != imagesIds && imagesIds.length > 0);
    }

    /**
     * Returns the stored array itself, so changes made by the caller are seen by this object.
     */
    public int[] getImagesIds() {
        return imagesIds;
    }

    public boolean hasDesc() {
        return !CommonStringUtils.isEmpty(desc);
    }
}
