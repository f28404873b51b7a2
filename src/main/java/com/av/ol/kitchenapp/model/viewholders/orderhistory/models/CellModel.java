/*
 * Table cell model whose id joins the given id and data type, e.g. id 4 and type 7 give
 * "cell_id_4_7".
 */
package com.av.ol.kitchenapp.model.viewholders.orderhistory.models;

import androidx.annotation.NonNull;

import com.evrencoskun.tableview.sort.ISortableModel;

public class CellModel implements ISortableModel {

    private int dataType;
    private String id;

    public CellModel(int dataType, int id){
        this.dataType = dataType;
        this.id = "cell_id_" +id+"_"+ dataType;
    }

    @NonNull
    @Override
    public String getId() {
        return id;
    }

    /**
     * Content is the id string, so any comparison by content compares these ids.
     */
    @Override
    public Object getContent() {
        return id;
    }

    public int getType(){
        return dataType;
    }
}
