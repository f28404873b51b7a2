/* Stand-in for the TableView library (com.evrencoskun.tableview, not served by any registry): a scrollable table of a corner, column headers, row headers and cells. */
package com.evrencoskun.tableview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractSorterViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder.SelectionState;
import com.evrencoskun.tableview.listener.ITableViewListener;
import com.evrencoskun.tableview.sort.SortState;

import java.util.ArrayList;
import java.util.List;

/**
 * The header line (corner and column headers) sits above a RecyclerView of table rows (row header
 * and cells), both inside one horizontal scroll. Each header and cell view is wrapped in a box that
 * sets its column's width: the widest view seen in the column, cells included unless the table has
 * a fixed width.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TableView extends FrameLayout {
    /** Overlay drawn on selected headers and cells unless selection colours are ignored. */
    private static final int SELECTED_COLOR = 0x33000000;
    private static final int CLICK = 0;
    private static final int DOUBLE_CLICK = 1;
    private static final int LONG_PRESS = 2;

    private final LinearLayout header;
    private final RecyclerView rows;
    private final List<AbstractViewHolder> columnHeaders = new ArrayList<>();
    private AbstractTableAdapter adapter;
    private ITableViewListener listener;
    private boolean hasFixedWidth;
    private boolean ignoreSelectionColors;
    private int selectedRow = -1;
    private int selectedColumn = -1;
    /** Width of each table column: 0 is the row header column, adapter column c is c + 1. */
    private int[] widths = new int[1];
    private boolean widthsChanged;
    private View lastClicked;
    private long lastClickTime;

    public TableView(@NonNull Context context) {
        this(context, null);
    }

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        header = new LinearLayout(context);
        rows = new RecyclerView(context);
        rows.setLayoutManager(new LinearLayoutManager(context));
        // Rows leaving the screen are always bound again, so they pick up changed column widths.
        rows.setItemViewCacheSize(0);
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        table.addView(header);
        table.addView(rows, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(table, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroll, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** With a fixed width, only the headers set the column widths. */
    public void setHasFixedWidth(boolean hasFixedWidth) {
        this.hasFixedWidth = hasFixedWidth;
    }

    public void setIgnoreSelectionColors(boolean ignoreSelectionColors) {
        this.ignoreSelectionColors = ignoreSelectionColors;
    }

    public void setTableViewListener(@NonNull ITableViewListener listener) {
        this.listener = listener;
    }

    public void setAdapter(@NonNull AbstractTableAdapter tableAdapter) {
        adapter = tableAdapter;
        adapter.tableView = this;
        refresh();
    }

    /** Selects every cell of row and its row header. */
    public void setSelectedRow(int row) {
        selectedRow = row;
        selectedColumn = -1;
        updateSelection();
    }

    /** Selects every cell of column and its column header. */
    public void setSelectedColumn(int column) {
        selectedColumn = column;
        selectedRow = -1;
        updateSelection();
    }

    /** Builds the header line from the adapter's items again and drops every row made so far. */
    public void refresh() {
        header.removeAllViews();
        columnHeaders.clear();
        selectedRow = selectedColumn = -1;
        widths = new int[adapter.columnHeaders.size() + 1];
        View corner = adapter.onCreateCornerView(header);
        // A corner inflated without a parent would fill the header line's height; it takes only the box's width.
        if (corner.getLayoutParams() == null) corner.setLayoutParams(new LayoutParams(0, 0));
        addBox(header, corner);
        fit(corner, 0);
        for (int c = 0; c < adapter.columnHeaders.size(); c++) {
            AbstractViewHolder holder = adapter.onCreateColumnHeaderViewHolder(header, adapter.getColumnHeaderItemViewType(c));
            adapter.onBindColumnHeaderViewHolder(holder, adapter.columnHeaders.get(c), c);
            if (holder instanceof AbstractSorterViewHolder) {
                ((AbstractSorterViewHolder) holder).onSortingStatusChanged(SortState.UNSORTED);
            }
            addBox(header, holder.itemView);
            listen(holder, c, null);
            columnHeaders.add(holder);
            fit(holder.itemView, c + 1);
        }
        widthsChanged = false;
        applyWidths(header);
        // Setting the adapter again also empties the pool of rows made for the old columns.
        rows.setAdapter(adapter.getRowHeaderRecyclerViewAdapter());
    }

    /** Makes a table row: a row header of viewType followed by one cell per column. */
    @NonNull
    public RecyclerView.ViewHolder createRow(int viewType) {
        LinearLayout line = new LinearLayout(getContext());
        line.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        Row row = new Row(line);
        row.header = adapter.onCreateRowHeaderViewHolder(line, viewType);
        addBox(line, row.header.itemView);
        listen(row.header, -1, row);
        for (int c = 0; c < widths.length - 1; c++) {
            AbstractViewHolder cell = adapter.onCreateCellViewHolder(line, adapter.getCellItemViewType(c));
            addBox(line, cell.itemView);
            listen(cell, c, row);
            row.cells.add(cell);
        }
        return row;
    }

    /** Binds row header and cells of table row r, then sizes them to their columns. */
    public void bindRow(@NonNull RecyclerView.ViewHolder holder, int r) {
        Row row = (Row) holder;
        List items = (List) adapter.cells.get(r);
        adapter.onBindRowHeaderViewHolder(row.header, adapter.rowHeaders.get(r), r);
        fit(row.header.itemView, 0);
        for (int c = 0; c < row.cells.size(); c++) {
            adapter.onBindCellViewHolder(row.cells.get(c), c < items.size() ? items.get(c) : null, c, r);
            if (!hasFixedWidth) fit(row.cells.get(c).itemView, c + 1);
        }
        select(row, r);
        applyWidths((ViewGroup) row.itemView);
        if (widthsChanged) {
            widthsChanged = false;
            post(this::resize);
        }
    }

    /** Adds view to line inside a box that gets the column's width and the selection overlay. */
    private void addBox(LinearLayout line, View view) {
        FrameLayout box = new FrameLayout(getContext());
        box.addView(view);
        line.addView(box, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    /** Widens table column i to the natural width of view, when that is wider. */
    private void fit(View view, int i) {
        int width = view.getLayoutParams().width;
        view.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED);
        if (view.getMeasuredWidth() > widths[i]) {
            widths[i] = view.getMeasuredWidth();
            widthsChanged = true;
        }
    }

    private void applyWidths(ViewGroup line) {
        for (int i = 0; i < line.getChildCount() && i < widths.length; i++) {
            line.getChildAt(i).getLayoutParams().width = widths[i];
        }
        line.requestLayout();
    }

    /** Gives the header line and the rows on screen the current column widths. */
    private void resize() {
        applyWidths(header);
        for (int i = 0; i < rows.getChildCount(); i++) {
            applyWidths((ViewGroup) rows.getChildAt(i));
        }
    }

    private void updateSelection() {
        for (int c = 0; c < columnHeaders.size(); c++) {
            select(columnHeaders.get(c), c == selectedColumn);
        }
        for (int i = 0; i < rows.getChildCount(); i++) {
            Row row = (Row) rows.getChildViewHolder(rows.getChildAt(i));
            select(row, row.getAdapterPosition());
        }
    }

    private void select(Row row, int r) {
        select(row.header, r == selectedRow);
        for (int c = 0; c < row.cells.size(); c++) {
            select(row.cells.get(c), r == selectedRow || c == selectedColumn);
        }
    }

    private void select(AbstractViewHolder holder, boolean selected) {
        holder.setSelected(selected ? SelectionState.SELECTED : SelectionState.UNSELECTED);
        if (!ignoreSelectionColors) {
            ((FrameLayout) holder.itemView.getParent()).setForeground(selected ? new ColorDrawable(SELECTED_COLOR) : null);
        }
    }

    /**
     * Reports clicks and long presses on holder to the listener. A second click on the same view
     * within the double-tap timeout is a double click.
     */
    private void listen(AbstractViewHolder holder, int column, @Nullable Row row) {
        holder.itemView.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            boolean twice = v == lastClicked && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
            lastClicked = twice ? null : v;
            lastClickTime = now;
            dispatch(holder, column, row, twice ? DOUBLE_CLICK : CLICK);
        });
        holder.itemView.setOnLongClickListener(v -> dispatch(holder, column, row, LONG_PRESS));
    }

    /** row null means a column header, column -1 a row header, anything else a cell. */
    private boolean dispatch(AbstractViewHolder holder, int column, @Nullable Row row, int gesture) {
        int r = row == null ? 0 : row.getAdapterPosition();
        if (listener == null || r == RecyclerView.NO_POSITION) return false;
        if (row == null) {
            if (gesture == CLICK) listener.onColumnHeaderClicked(holder, column);
            else if (gesture == DOUBLE_CLICK) listener.onColumnHeaderDoubleClicked(holder, column);
            else listener.onColumnHeaderLongPressed(holder, column);
        } else if (column < 0) {
            if (gesture == CLICK) listener.onRowHeaderClicked(holder, r);
            else if (gesture == DOUBLE_CLICK) listener.onRowHeaderDoubleClicked(holder, r);
            else listener.onRowHeaderLongPressed(holder, r);
        } else {
            if (gesture == CLICK) listener.onCellClicked(holder, column, r);
            else if (gesture == DOUBLE_CLICK) listener.onCellDoubleClicked(holder, column, r);
            else listener.onCellLongPressed(holder, column, r);
        }
        return true;
    }

    /** One table row: its row header and its cells, in column order. */
    private static class Row extends RecyclerView.ViewHolder {
        final List<AbstractViewHolder> cells = new ArrayList<>();
        AbstractViewHolder header;

        Row(View itemView) {
            super(itemView);
        }
    }
}
