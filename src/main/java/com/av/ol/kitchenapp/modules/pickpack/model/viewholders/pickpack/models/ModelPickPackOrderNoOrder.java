/*
 * Row with no data of its own, tagged ROW_TYPE_NO_ORDER.
 */
package com.av.ol.kitchenapp.modules.pickpack.model.viewholders.pickpack.models;

public class ModelPickPackOrderNoOrder extends ModelPickPackOrderBase {

    public ModelPickPackOrderNoOrder() {
        super(ROW_TYPE_NO_ORDER);
    }

}
