/*
 * Row header model keyed by position, e.g. position 0 gives "row_header_id_0"; getContent returns
 * null, so it offers no content to compare.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.models;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.ISortableModel;

public class RowHeaderModel implements ISortableModel {

    private int pos;
    private String id;


    public RowHeaderModel(int pos){
        this.pos = pos;
        this.id = "row_header_id_"+ pos;
    }

    public int getPos(){
        return pos;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    @Override
    public Object getContent() {
        return null;
    }
}
