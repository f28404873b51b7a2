/*
 * Lists either database files or the tables of one database in a single RecyclerView backed by
 * DbViewerModel rows. setDatabases fills it with rows built from files, and setTables fills it
 * with a flagged leading row followed by one row per table name. Binding picks each row's look
 * from the kind its model reports. A tap is routed by that same kind to goBack, onDatabaseClick or
 * onTableClick of the listener set with setOnItemClickListener.
 */
package com.av.ol.common.modules.debugger.components.dbviewer.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.modules.debugger.components.dbviewer.listeners.DbViewerListItemListener;
import com.av.ol.common.modules.debugger.components.dbviewer.models.DbViewerModel;
import com.av.ol.common.utils.CommonFontUtils;
import com.av.ol.common.utils.CommonMemoryUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.common.views.CommonTextView;

import java.io.File;
import java.util.ArrayList;

public class DbViewerListAdapter extends RecyclerView.Adapter<DbViewerListAdapter.ItemHolder> {

    /**
     * Final and never null. Both setters clear and refill this same list in place, so the adapter
     * and its holders always share one list.
     */
    private final ArrayList<DbViewerModel> array = new ArrayList<>();
    private final int colorTitle;
    private final int colorGreen;
    private final Typeface fontRegular;
    private final Typeface fontBold;
    private String dbMainFileName;
    private DbViewerListItemListener listener;

    /**
     * Colors and fonts are resolved once here, so binding a row does not look them up again.
     */
    public DbViewerListAdapter(Context context) {
        this.colorTitle = ContextCompat.getColor(context, R.color.dialog_title);
        this.colorGreen = ContextCompat.getColor(context, R.color.identity_green);
        this.fontRegular = CommonFontUtils.getTypeface(context, 9);
        this.fontBold = CommonFontUtils.getTypeface(context, 3);
    }

    public void setDbMainFileName(String dbMainFileName) {
        this.dbMainFileName = dbMainFileName;
        // Rebinds every row so the bold green highlight moves to the file whose name now matches.
        notifyDataSetChanged();
    }

    public void setDatabases(ArrayList<File> files) {
        // A null or empty list leaves the current rows unchanged, but observers are still
        // notified.
        if (files != null) {
            if (!files.isEmpty()) {
                array.clear();

                for (File file : files) {
                    array.add(new DbViewerModel(file));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setTables(ArrayList<String> tables) {
        if (tables != null) {
            if (!tables.isEmpty()) {
                array.clear();

                // A row built with the flag true goes in first, ahead of the table rows. For
                // tables a and b the list holds three rows, with a at position 1 and b at position
                // 2.
                array.add(new DbViewerModel(true));

                for (String table : tables) {
                    array.add(new DbViewerModel(table));
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DbViewerListItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_db_viewer_tables_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        DbViewerModel databaseModel = this.array.get(position);

        if (databaseModel.isJumpToRootType()) {
            holder.txtName.setText("...");
            // Font and color are set in every branch because holders are reused and may still
            // carry the bold green look of a highlighted file row.
            holder.txtName.setCustomFont(fontRegular);
            holder.txtName.setTextColor(colorTitle);

            // Hide description because is empty
            holder.txtDesc.setVisibility(View.GONE);
        } else if (databaseModel.isTableType()) {
            holder.txtName.setText("[FILE] " + databaseModel.file.getName());
            holder.txtDesc.setText("[SIZE] " + CommonMemoryUtils.byteToReadableSize(databaseModel.file.length()));

            // Enable description
            holder.txtDesc.setVisibility(View.VISIBLE);

            // With no main file name set, every file row uses the plain look. Otherwise only a
            // case-insensitive name match, such as main.db against MAIN.DB, is drawn in bold
            // green.
            if (!CommonStringUtils.isEmpty(dbMainFileName)) {
                if (databaseModel.file.getName().equalsIgnoreCase(dbMainFileName)) {
                    holder.txtName.setTextColor(colorGreen);
                    holder.txtName.setCustomFont(fontBold);
                } else {
                    holder.txtName.setTextColor(colorTitle);
                    holder.txtName.setCustomFont(fontRegular);
                }
            } else {
                holder.txtName.setCustomFont(fontRegular);
                holder.txtName.setTextColor(colorTitle);
            }
        } else if (databaseModel.isColumnType()) {
            // Column rows show only the name, so the description is hidden below.
            holder.txtName.setText(databaseModel.getColumnName());
            holder.txtName.setCustomFont(fontRegular);
            holder.txtName.setTextColor(colorTitle);

            // Hide description because is empty
            holder.txtDesc.setVisibility(View.GONE);
        }
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        protected final View ltRoot;
        protected final CommonTextView txtName;
        protected final CommonTextView txtDesc;

        public ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.root_layout);
            txtName = view.findViewById(R.id.name_textview);
            txtDesc = view.findViewById(R.id.desc_textview);

            // The click listener is attached once per holder and reads the current adapter
            // position on each tap, so it uses the row shown now. Taps on a row being removed, or
            // made before a listener is set, do nothing.
            ltRoot.setOnClickListener(v -> {
                int clickedPosition = getAdapterPosition();
                if (clickedPosition != RecyclerView.NO_POSITION && listener != null) {
                    // Get clicked item
                    DbViewerModel databaseModel = array.get(clickedPosition);

                    // The row's kind picks the callback: the jump row goes back, a table-type row
                    // passes its file, and a column-type row passes its column.
                    if (databaseModel.isJumpToRootType()) {
                        listener.goBack();
                    } else if (databaseModel.isTableType()) {
                        listener.onDatabaseClick(databaseModel.file);
                    } else if (databaseModel.isColumnType()) {
                        listener.onTableClick(databaseModel.column);
                    }
                }
            });
        }
    }

}
