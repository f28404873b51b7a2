/*
 * Header row of the pick/pack list, holding the title that HolderPickPackOrderHeader shows.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models;

public class ModelPickPackOrderHeader extends ModelPickPackOrderBase {

    private String title;

    public ModelPickPackOrderHeader(String title) {
        super(ROW_TYPE_HEADER);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
