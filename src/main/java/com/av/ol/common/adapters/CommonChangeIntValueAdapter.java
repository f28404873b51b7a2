/*
 * Shows a list of integer-keyed rows as a single-choice radio list. Each bound row gets a name, an
 * optional description and a check glyph whose text and color depend on whether the row id equals
 * the stored selected value. The selection is kept only as that value, not as a position. A tap in
 * a holder or a call to updateSelected replaces it and redraws every row, and getSelectedPos maps
 * the value back to an index.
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
import com.av.ol.common.models.holders.models.ModelIntRow;

import java.util.ArrayList;

/**
 * Adapter custom choose Int Value
 * Display dạng radiobox va co ten co the co description
 */
public class CommonChangeIntValueAdapter extends RecyclerView.Adapter<CommonChangeIntValueAdapter.ItemHolder> {

    /**
     * Id of the chosen row, compared with ModelIntRow.getId. It need not match any row, and then
     * no row shows as checked.
     */
    private int selectedValue;
    private final ArrayList<ModelIntRow> array;

    /**
     * Colors are resolved once in the constructor, so the Context is not kept. Grey marks
     * unchecked glyphs and black marks checked ones.
     */
    private final int checkUnselected;
    private final int checkSelected;

    public CommonChangeIntValueAdapter(Context mContext, ArrayList<ModelIntRow> array, int selectedValue) {
        this.array = array;
        this.selectedValue = selectedValue;
        this.checkUnselected = ContextCompat.getColor(mContext, R.color.identity_grey);
        this.checkSelected = ContextCompat.getColor(mContext, R.color.identity_black);
    }

    public void updateSelected(int selectedValue) {
        this.selectedValue = selectedValue;
        // A full refresh is needed because neither the old nor the new checked row is tracked by
        // position.
        notifyDataSetChanged();
    }

    public ModelIntRow getItem(int position) {
        return array.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter shows no rows instead of failing.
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
        ModelIntRow data = getItem(position);

        holder.txtName.setText(data.getName());
        // A row without a description hides the view with GONE so it leaves no gap. The else
        // branch also resets recycled holders that last showed a description.
        if (data.hasDesc()) {
            holder.txtDesc.setVisibility(View.VISIBLE);
            holder.txtDesc.setText(data.getDesc());

        } else {
            holder.txtDesc.setVisibility(View.GONE);
        }

        // One comparison picks both the glyph string and its color, so a row is never half
        // checked.
        holder.txtCheck.setText((selectedValue == data.getId()) ? R.string.icon_radio_button_checked : R.string.icon_radio_button_unchecked);
        holder.txtCheck.setTextColor((selectedValue == data.getId()) ? checkSelected : checkUnselected);
    }

    /**
     * Searches in order for the first row whose id equals selectedValue. It returns 0 both for an
     * empty list and for no match, so 0 cannot tell the first row from none. For example, ids [5,
     * 7, 9] with value 7 give 1, and value 3 gives 0.
     */
    public int getSelectedPos() {
        if (getItemCount() > 0) {
            for (int i = 0; i < array.size(); i++) {
                ModelIntRow item = array.get(i);
                if (item.getId() == selectedValue) {
                    return i;
                }
            }
        }

        return 0;
    }

    public int getSelectedValue() {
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
                // NO_POSITION means the holder is no longer tied to a data row, for example during
                // removal, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    ModelIntRow item = getItem(position);
                    selectedValue = item.getId();
                    notifyDataSetChanged();
                }
            });
        }

    }

}
