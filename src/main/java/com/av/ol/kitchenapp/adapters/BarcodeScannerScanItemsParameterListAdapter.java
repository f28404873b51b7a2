/*
 * Lists three BaseDataType ids as rows with a check icon, lets the user toggle rows by tapping
 * them, and returns the checked ids as a JSON array. setData has to be called before getItem or
 * getSelected, because the row list is null until then. A type whose display text is empty gets no
 * row, so the list can hold fewer than three rows. Taps flip a row's flag inside the shared list
 * and rebind that one row, and getSelected reads those flags back.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.BaseDataType;
import com.av.ol.common.models.holders.models.ModelIntRow;
import com.av.ol.common.utils.CommonAnnotationUtils;
import com.av.ol.common.utils.CommonStringUtils;
import com.av.ol.kitchenapp.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class BarcodeScannerScanItemsParameterListAdapter extends RecyclerView.Adapter<BarcodeScannerScanItemsParameterListAdapter.ItemHolder> {

    /**
     * Stays null until setData first runs and is then cleared and refilled in place; row index
     * equals adapter position.
     */
    private ArrayList<ModelIntRow> array;
    /**
     * Looked up a single time here, so onBindViewHolder only applies the stored colour values.
     */
    private final int checkUnselected, checkSelected;

    public BarcodeScannerScanItemsParameterListAdapter(@NonNull Context context) {
        checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        checkSelected = ContextCompat.getColor(context, R.color.identity_black);
    }

    /**
     * forceSelected true checks every row; false leaves every row unchecked, since the selected-id
     * list passed on is null.
     */
    public void setData(@NonNull Context context, boolean forceSelected) {
        setData(context, (ArrayList<Integer>) null, forceSelected);
    }

    /**
     * A row starts checked only if its id is in arraySelected; null or empty checks nothing.
     */
    public void setData(@NonNull Context context, @Nullable ArrayList<Integer> arraySelected) {
        setData(context, arraySelected, false);
    }

    public void setData(@NonNull Context context, @Nullable ArrayList<Integer> arraySelected, boolean forceSelected) {
        if (array == null) {
            array = new ArrayList<>();
        } else {
            // Discards the old rows along with any flags the user toggled, so the new selection
            // depends only on the arguments.
            array.clear();
        }
        // Base data type ids
        addRow(context, array, arraySelected, forceSelected, BaseDataType.ITEM_PARTNER_SYSTEM_ID, BaseDataType.ITEM_BARCODE, BaseDataType.ITEM_CODE);
        // Row count and contents may have changed, so all visible rows are redrawn.
        notifyDataSetChanged();
    }

    private void addRow(@NonNull Context context, @NonNull ArrayList<ModelIntRow> array, @Nullable ArrayList<Integer> resultSelected, boolean forceSelected, int... types) {
        if (types != null && types.length > 0) {
            String title;
            for (int type : types) {
                title = CommonAnnotationUtils.getBaseDataTypeText(context, type);
                // A type whose text CommonStringUtils.isEmpty reports as empty is skipped. For
                // example, if ITEM_CODE has no text, only two rows are built, and positions 0 and
                // 1 belong to the other two types in their given order.
                if (!CommonStringUtils.isEmpty(title)) {
                    array.add(new ModelIntRow(type, title, null, isSelected(forceSelected, resultSelected, type)));
                }
            }
        }
    }

    /**
     * Returns forceSelected when it is true; otherwise scans resultSelected for cmp and stops at
     * the first match. Example: a list holding only ITEM_BARCODE checks that row alone. Entries
     * are unboxed to compare, so a null entry throws.
     */
    private boolean isSelected(boolean forceSelected, @Nullable ArrayList<Integer> resultSelected, int cmp) {
        boolean selected = forceSelected;
        if (!selected && resultSelected != null && !resultSelected.isEmpty()) {
            for (Integer result : resultSelected) {
                if (result == cmp) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }

    public ModelIntRow getItem(int position) {
        return array.get(position);
    }

    /**
     * Returns the JSONArray object itself rather than its string form, holding ids in row order,
     * or null when no row is checked, so callers must handle null.
     */
    @Nullable
    public JSONArray getSelected() {
        JSONArray selected = new JSONArray();
        for (ModelIntRow f : array) {
            if (f.isSelected()) {
                selected.put(f.getId());
            }
        }
        return selected.length() > 0 ?
                selected :
                null;
    }

    @Override
    public int getItemCount() {
        // Zero before setData, so the list can be attached before the data is ready.
        return (array != null) ?
                array.size() :
                0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_two_line_checkbox, parent, false);
        return new ItemHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelIntRow model = getItem(position);
        holder.txtTitle.setText(model.getName());
        // Visibility is set on both paths because holders are reused; otherwise a recycled view
        // could keep a previous row's description.
        if (model.hasDesc()) {
            holder.txtDesc.setText(model.getDesc());
            holder.txtDesc.setVisibility(View.VISIBLE);
        } else {
            holder.txtDesc.setVisibility(View.GONE);
        }
        holder.txtCheck.setText(model.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(model.isSelected() ? checkSelected : checkUnselected);
    }

    /**
     * Inner class so the tap handler can use the adapter's list, getItem and notifyItemChanged
     * directly.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtTitle;
        private final TextView txtDesc;
        private final TextView txtCheck;

        private ItemHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            txtTitle = (TextView) itemView.findViewById(R.id.title_textview);
            txtDesc = (TextView) itemView.findViewById(R.id.desc_textview);
            txtCheck = (TextView) itemView.findViewById(R.id.checkbox_icon_textview);

            ltRoot.setOnClickListener(itemView1 -> {
                int position = getAdapterPosition();
                // Taps that arrive while the holder has no adapter position, for example during
                // removal, are dropped so the list is never indexed with NO_POSITION.
                if (position != RecyclerView.NO_POSITION) {
                    ModelIntRow model = getItem(position);
                    model.changeSelected();
                    array.set(position, model);
                    // Only this row is rebound, updating its check glyph and colour to the new
                    // flag.
                    notifyItemChanged(position);
                }
            });
        }
    }
}
