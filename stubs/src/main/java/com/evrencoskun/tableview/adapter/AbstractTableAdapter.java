/* Stand-in for the TableView library (com.evrencoskun.tableview, not served by any registry): holds the table's items and makes their views. */
package com.evrencoskun.tableview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.TableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Column headers CH, row headers RH and the cells C of each row. The TableView shows one table row
 * per row header, so cells.get(row).get(column) belongs to row header row and column header
 * column.
 */
public abstract class AbstractTableAdapter<CH, RH, C> {

    /** Items shown by the TableView; change them through setAllItems and addRowRange. */
    public final List<CH> columnHeaders = new ArrayList<>();
    public final List<RH> rowHeaders = new ArrayList<>();
    public final List<List<C>> cells = new ArrayList<>();

    /** The TableView this adapter is set on, or null before setAdapter. */
    @Nullable
    public TableView tableView;

    /** The table rows: one item per row header, each made and bound by the TableView. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> rows = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return rowHeaders.size();
        }

        @Override
        public int getItemViewType(int row) {
            return getRowHeaderItemViewType(row);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return tableView.createRow(viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int row) {
            tableView.bindRow(holder, row);
        }
    };

    @NonNull
    public abstract AbstractViewHolder onCreateCellViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(@NonNull AbstractViewHolder holder, @Nullable C cellItemModel,
                                              int column, int row);

    @NonNull
    public abstract AbstractViewHolder onCreateColumnHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindColumnHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                      @Nullable CH columnHeaderItemModel, int column);

    @NonNull
    public abstract AbstractViewHolder onCreateRowHeaderViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindRowHeaderViewHolder(@NonNull AbstractViewHolder holder,
                                                   @Nullable RH rowHeaderItemModel, int row);

    @NonNull
    public abstract View onCreateCornerView(@NonNull ViewGroup parent);

    /** View type of the cells in column; all cells of a column share it. */
    public int getCellItemViewType(int column) {
        return 0;
    }

    public int getColumnHeaderItemViewType(int column) {
        return 0;
    }

    public int getRowHeaderItemViewType(int row) {
        return 0;
    }

    /** Replaces every item and redraws the table. The lists are copied. */
    public void setAllItems(@Nullable List<CH> columnHeaderItems, @Nullable List<RH> rowHeaderItems,
                            @Nullable List<List<C>> cellItems) {
        columnHeaders.clear();
        rowHeaders.clear();
        cells.clear();
        if (columnHeaderItems != null) columnHeaders.addAll(columnHeaderItems);
        if (rowHeaderItems != null) rowHeaders.addAll(rowHeaderItems);
        if (cellItems != null) cells.addAll(cellItems);
        notifyDataSetChanged();
    }

    /** Inserts rows, given by their row headers and cells, before row start. */
    public void addRowRange(int start, @NonNull List<RH> rowHeaderItems, @NonNull List<List<C>> cellItems) {
        rowHeaders.addAll(start, rowHeaderItems);
        cells.addAll(start, cellItems);
        rows.notifyItemRangeInserted(start, rowHeaderItems.size());
    }

    /** The adapter of the table rows; its item count is the number of rows. */
    @NonNull
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getRowHeaderRecyclerViewAdapter() {
        return rows;
    }

    /** Rebuilds the headers and all rows from the current items. */
    public void notifyDataSetChanged() {
        if (tableView != null) tableView.refresh();
    }
}
