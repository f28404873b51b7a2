/*
 * Narrows the TableView library's ITableViewListener by giving six of its click and long-press
 * methods empty default bodies. An implementer therefore overrides only the cell or header events
 * it needs, and it must still supply any other inherited methods that have no default here.
 */
package com.av.ol.kitchenapp.interfaces;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.listener.ITableViewListener;

public interface TableViewListener extends ITableViewListener {

    /**
     * Each of these events is silently ignored unless overridden, because every default body below
     * is empty.
     */
    @Override
    default void onCellClicked(@NonNull RecyclerView.ViewHolder viewHolder, int column, int row) {

    }
    @Override
    default public void onCellLongPressed(
            @NonNull RecyclerView.ViewHolder viewHolder, int columnPosition, int rowPosition) {
    }

    @Override
    default public void onColumnHeaderClicked(@NonNull RecyclerView.ViewHolder viewHolder, int columnPosition) {
    }

    @Override
    default public void onColumnHeaderLongPressed(@NonNull RecyclerView.ViewHolder viewHolder, int ColumnPosition) {
    }

    @Override
    default public void onRowHeaderClicked(@NonNull RecyclerView.ViewHolder viewHolder, int rowPosition) {
    }


    @Override
    default public void onRowHeaderLongPressed(@NonNull RecyclerView.ViewHolder viewHolder, int rowPosition) {
    }
}
