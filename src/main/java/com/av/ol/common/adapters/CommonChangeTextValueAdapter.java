/*
 * Shows a list of string-keyed rows as a single-choice radio list. Each bound row gets a name, an
 * optional description and a check glyph that is checked only when the row id equals the stored
 * selected value. The selection is held as a possibly null string, not a position. Taps and
 * updateSelected replace it and redraw every row, and getSelectedPos maps it back to an index.
 */
package com.av.ol.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.R;
import com.av.ol.common.models.holders.models.ModelTextRow;
import com.av.ol.common.utils.CommonStringUtils;

import java.util.ArrayList;

/**
 * Adapter custom choose Text Value
 * Display dạng radiobox va co ten co the co description
 */
public class CommonChangeTextValueAdapter extends RecyclerView.Adapter<CommonChangeTextValueAdapter.ItemHolder> {

    /**
     * May be null, and null checks no row. Taps and updateSelected replace it, and
     * getSelectedValue exposes it to callers.
     */
    private String selectedValue;
    private final ArrayList<ModelTextRow> array;

    /**
     * Colors are resolved once from the Context, so the adapter does not keep the Context.
     */
    private final int checkUnselected;
    private final int checkSelected;

    public CommonChangeTextValueAdapter(Context mContext, ArrayList<ModelTextRow> array, String selectedValue) {
        this.array = array;
        this.selectedValue = selectedValue;
        this.checkUnselected = ContextCompat.getColor(mContext, R.color.identity_grey);
        this.checkSelected = ContextCompat.getColor(mContext, R.color.identity_black);
    }

    public void updateSelected(String selectedValue) {
        this.selectedValue = selectedValue;
        // The whole list is redrawn because the rows that change state are not known by position.
        notifyDataSetChanged();
    }

    public ModelTextRow getItem(int position) {
        return array.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return (array != null) ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.common_item_dialog_checkbox, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelTextRow data = getItem(position);

        holder.txtName.setText(data.getName());
        // GONE removes the description space for rows without one. The else branch also clears
        // state left by a recycled holder.
        if (data.hasDesc()) {
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(data.getDesc());

        } else {
            holder.txtDesc.setVisibility(View.GONE);
        }

        // The null test comes first because selectedValue may be null. Calling equals on the
        // stored value also gives false when a row id is null.
        boolean isSelected = (selectedValue != null) && selectedValue.equals(data.getId());
        holder.txtCheck.setText(isSelected ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        holder.txtCheck.setTextColor(isSelected ? checkSelected : checkUnselected);
    }

    public int getSelectedPos() {
        // The search is skipped when CommonStringUtils.isEmpty reports no selection. For example,
        // ids ["a", "b"] with value "b" give 1, while value null or "z" gives 0, which is the same
        // as the first row.
        if ((getItemCount() > 0) && !CommonStringUtils.isEmpty(selectedValue)) {
            for (int i = 0; i < array.size(); i++) {
                ModelTextRow item = array.get(i);
                if (item.getId().equals(selectedValue)) {
                    return i;
                }
            }
        }

        return 0;
    }

    public String getSelectedValue() {
        return selectedValue;
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        private final View ltRoot;
        private final TextView txtName;
        private final TextView txtDesc;
        private final TextView txtCheck;

        ItemHolder(View view) {
            super(view);
            ltRoot = view.findViewById(R.id.root_layout);
            txtName = view.findViewById(R.id.name_textview);
            txtDesc = view.findViewById(R.id.desc_textview);
            txtCheck = view.findViewById(R.id.check_textview);

            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // A holder that is detached or in transit reports NO_POSITION, and the click is
                // dropped.
                if (position != RecyclerView.NO_POSITION) {
                    ModelTextRow item = getItem(position);
                    // Only the value is stored here. The full refresh that follows moves the check
                    // mark to the tapped row.
                    selectedValue = item.getId();
                    notifyDataSetChanged();
                }
            });
        }

    }

}
