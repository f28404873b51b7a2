/*
 * A row holding no data beyond the ROW_TYPE_NO_ORDER type.
 */
package com.av.ol.kitchenapp.modules.preppack.model.viewholders.models;

public class ModelPrepPackOrderNoOrder extends ModelPrepPackOrderBase
{
    public ModelPrepPackOrderNoOrder() {
        super(ROW_TYPE_NO_ORDER);
    }
}
