/*
 * A section header row for the prep-pack list that carries only the title its view holder
 * displays.
 */
package com.av.ol.kitchenapp.modules.preppack.model.viewholders.models;

public class ModelPrepPackOrderHeader extends ModelPrepPackOrderBase
{
    private String  title;

    public ModelPrepPackOrderHeader(String title)
    {
        super(ROW_TYPE_HEADER);

        this.title  = title;
    }

    public String getTitle() {
        return title;
    }
}
