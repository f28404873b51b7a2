/*
 * Column header model identified by its data type alone, e.g. type 3 gives "column_header_id_3",
 * so two headers of the same type share an id.
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.models;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.ISortableModel;

public class ColumnHeaderModel implements ISortableModel {

    private int dataType;
    private String id;

    public ColumnHeaderModel(int dataType){
        this.dataType = dataType;
        this.id = "column_header_id_"+ dataType;
    }

    public int getType(){
        return dataType;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    /**
     * Returns null, so this header offers no content to compare.
     */
    @Override
    public Object getContent() {
        return null;
    }
}
