/*
 * Shows popup menu entries from a caller-supplied list, each with its text and an optional icon,
 * and hands the tapped ModelDialogItem to the click listener. The adapter keeps a reference to the
 * caller's list rather than a copy.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.CustomItemClickListener;
import com.av.ol.kitchenapp.model.list.ModelDialogItem;

import java.util.ArrayList;

/**
 * File OptionsListAdapter.java
 * Class for showing the custom list items of the popup menu
 *
 */
public class OptionsListAdapter extends RecyclerView.Adapter<OptionsListAdapter.ItemHolder> {
    private final ArrayList<ModelDialogItem> array;
    private CustomItemClickListener listener;

    public OptionsListAdapter(ArrayList<ModelDialogItem>parse) {
        this.array = parse;
    }
    public void setOnItemClickListener(CustomItemClickListener listener){this.listener=listener;}
    // Get Item for position
    public ModelDialogItem getItem(int position) {
        return array.get(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return array!=null?array.size():0;
    }
    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_list, parent, false);
        return new ItemHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelDialogItem modelDialog =getItem(position);
        holder.txtName.setText(modelDialog.getText());
        // Both branches set visibility because holders are reused, so a row without an icon must
        // not keep the previous item's icon shown.
        if(modelDialog.hasIconId()){
            holder.txtIcon.setVisibility(View.VISIBLE);
            holder.txtIcon.setText(modelDialog.getIconId());
        }else{
            // GONE rather than INVISIBLE, so the icon takes no space and the name moves into its
            // place.
            holder.txtIcon.setVisibility(View.GONE);
        }
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        private final View ltRoot;
        private final TextView txtIcon, txtName;

        ItemHolder(View view) {
            super(view);
            //Root View (for listener)
            this.ltRoot = view.findViewById(R.id.ltRoot);
            // Icon Text & Item Name textView
            this.txtIcon = (TextView) view.findViewById(R.id.icon_textview);
            this.txtName = (TextView) view.findViewById(R.id.name_textview);

            ltRoot.setOnClickListener(v -> {
                int currentPosition = getAdapterPosition();
                // Taps are ignored while the holder has no adapter position, as during layout
                // changes, or when no listener has been set.
                if (currentPosition != RecyclerView.NO_POSITION&&listener!=null) {
                    // Passes the item rather than its position, so the listener gets the entry
                    // directly.
                    listener.onItemClick(getItem(currentPosition));
                }
            });

        }

    }

}
