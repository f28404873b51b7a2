/*
 * Shows a checkbox list of order types backed by the caller's list. Each tap flips an item's
 * isSelected in place, so the caller reads the choice back through getData or
 * hasAtLeastOneSelected.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.model.list.ListOrderTypeItem;

import java.util.ArrayList;

public class OrderTypesListAdapter extends RecyclerView.Adapter<OrderTypesListAdapter.ItemHolder> {

    /**
     * The caller's own list, not a copy, so selections made here are visible to anyone holding it.
     */
    private final ArrayList<ListOrderTypeItem> array;

    public OrderTypesListAdapter(ArrayList<ListOrderTypeItem> array) {
        this.array = array;
    }

    public ListOrderTypeItem getItem(int position) {
        return array.get(position);
    }

    public ArrayList<ListOrderTypeItem> getData() {
        return array;
    }

    /**
     * True as soon as one item is selected; false for an empty list.
     */
    public boolean hasAtLeastOneSelected() {
        for (ListOrderTypeItem item : array) {
            if (item.isSelected) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.common_item_dialog_checkbox, parent, false);

        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        final ListOrderTypeItem itemModel = array.get(position);

        holder.txtName.setText(itemModel.text);
        holder.txtDesc.setText(itemModel.desc);

        // Selected items show a black filled check box and unselected ones a grey outline.
        holder.checkTextView.setText(itemModel.isSelected ? R.string.icon_check_box : R.string.icon_check_box_outline_blank);
        holder.checkTextView.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), itemModel.isSelected ? R.color.identity_black : R.color.identity_grey));
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtName;
        private final TextView txtDesc;
        private final TextView checkTextView;

        private ItemHolder(View v) {
            super(v);

            ltRoot = v.findViewById(R.id.root_layout);
            txtName = v.findViewById(R.id.name_textview);
            txtDesc = v.findViewById(R.id.desc_textview);
            checkTextView = v.findViewById(R.id.check_textview);

            // Flips the selection on the shared item and redraws just that row; the set call
            // stores back the same object, and position -1 means the holder is unbound, so the tap
            // is ignored.
            ltRoot.setOnClickListener(v1 -> {
                final int position = getAdapterPosition();

                if (position != -1) {
                    final ListOrderTypeItem itemModel = array.get(position);
                    itemModel.isSelected = !itemModel.isSelected;

                    array.set(position, itemModel);
                    notifyItemChanged(position);
                }
            });
        }
    }

}
