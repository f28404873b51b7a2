/*
 * Builds six checkbox rows for order fields, ticks each one from a stored preference string, and
 * lets the user toggle rows by tapping. setData fills the row list, onBindViewHolder reads it, and
 * the holder's click listener changes it in place. getSelected reads that same list, so it
 * reflects every tap since the last setData and turns the ticked ids back into a JSON array
 * string.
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
import com.av.ol.common.utils.CommonArrayDataUtils;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Checkbox list of the order data that can be shown in the note: customer name (10), address
 * (46), phone (19), company name (42), table (21) and payment type (39). It opens with the stored
 * selection.
 */
public class AdditionalDataInNoteListAdapter extends RecyclerView.Adapter<AdditionalDataInNoteListAdapter.ItemHolder> {

    /**
     * Rows in display order, where the adapter position is the index. Taps flip selection directly
     * in these objects, so this list is the live selection state.
     */
    private final ArrayList<ModelIntRow> array = new ArrayList<>();
    /**
     * ARGB colors resolved once here so each bind skips a resource lookup.
     */
    private final int checkUnselected, checkSelected;

    public AdditionalDataInNoteListAdapter(@NonNull Context context) {
        checkUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        checkSelected = ContextCompat.getColor(context, R.color.identity_black);
        // No notify is needed here because no RecyclerView can have registered as an observer
        // before construction returns.
        setData(context, false, false);
    }

    /**
     * Rebuilds every row. forceSelected ticks every row (the reset); otherwise the stored
     * selection is used. reinit refreshes the list; the constructor passes false.
     */
    public void setData(@NonNull Context context, boolean forceSelected, boolean reinit) {
        // Clearing first makes setData a full rebuild, so calling it again never duplicates rows.
        array.clear();
        // A null result counts as nothing stored. Every row then starts unticked unless
        // forceSelected is true.
        ArrayList<Integer> stored = CommonArrayDataUtils.convertStringToArrayListOfInt(PreferencesUtil.getAdditionalDataInNote());
        // The order of this array fixes the row order and therefore the order of ids that
        // getSelected writes.
        for (int type : new int[]{BaseDataType.CUSTOMER_NAME, BaseDataType.CUSTOMER_ADDRESS, BaseDataType.CUSTOMER_PHONE, BaseDataType.COMPANY_NAME, BaseDataType.ORDER_TABLE, BaseDataType.ORDER_PAYMENT_TYPE}) {
            array.add(new ModelIntRow(type, CommonAnnotationUtils.getBaseDataTypeText(context, type), null,
                    forceSelected || (stored != null && stored.contains(type))));
        }
        // The row count is always six, so without reinit only the check marks already on screen
        // would go stale until their next bind.
        if (reinit) {
            notifyDataSetChanged();
        }
    }

    /**
     * The selected ids as a JSON array string in row order, for example "[10,39]"; null when
     * nothing is selected.
     */
    @Nullable
    public String getSelected() {
        // JSONArray keeps insertion order, so the output follows row order, not the order of the
        // taps.
        JSONArray selected = new JSONArray();
        for (ModelIntRow row : array) {
            if (row.isSelected()) {
                selected.put(row.getId());
            }
        }
        // Null lets callers tell "nothing selected" apart from an empty "[]" string.
        return selected.length() > 0 ? selected.toString() : null;
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_item_two_line_checkbox, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelIntRow model = array.get(position);
        holder.txtTitle.setText(model.getName());
        // The shared two-line layout is used, but these rows have only a title, so the description
        // line is hidden.
        holder.txtDesc.setVisibility(View.GONE);
        // The check state is drawn as icon-font glyph text in a TextView, not as a CheckBox
        // widget.
        holder.txtCheck.setText(model.isSelected() ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.txtCheck.setTextColor(model.isSelected() ? checkSelected : checkUnselected);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView txtTitle, txtDesc, txtCheck;

        private ItemHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.title_textview);
            txtDesc = itemView.findViewById(R.id.desc_textview);
            txtCheck = itemView.findViewById(R.id.checkbox_icon_textview);

            itemView.findViewById(R.id.root_layout).setOnClickListener(v -> {
                // NO_POSITION comes back while an update is pending or after the holder was
                // removed. Such taps are ignored, so a stale index is never toggled.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    array.get(position).changeSelected();
                    // Rebinds only this row, which redraws its glyph and color from the flipped
                    // flag.
                    notifyItemChanged(position);
                }
            });
        }
    }
}
