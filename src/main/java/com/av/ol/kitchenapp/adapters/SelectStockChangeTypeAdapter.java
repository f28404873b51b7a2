/*
 * Shows a fixed list of three stock change types, from which one can be picked. The constructor
 * builds the items for ALL, STOCK_IN and STOCK_OUT in that order and stores the chosen type;
 * neither changes afterwards. Binding marks the row whose type equals selectedType. A tap on any
 * other row passes only its type to the listener, and the checked row stays where it is.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.SearchStockType;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.interfaces.SelectStockChangeTypeDialogListener;
import com.av.ol.kitchenapp.model.holders.ModelSearchStockState;

import java.util.ArrayList;
import java.util.List;

public class SelectStockChangeTypeAdapter extends RecyclerView.Adapter<SelectStockChangeTypeAdapter.CustomViewHolder> {
    //region variables
    private SelectStockChangeTypeDialogListener listener;

    /**
     * Fixed at construction; a tap reports a new type but does not move the checked row.
     */
    private final int selectedType;
    private final List<ModelSearchStockState> data;
    private final int colorSelected;
    private final int colorTxtSelected;
    private final int colorUnselected;
    //endregion

    //region constructor
    public SelectStockChangeTypeAdapter(Context context, int selectedType) {

        this.selectedType = selectedType;
        // The order of the adds sets the row order: positions 0, 1 and 2 map to ALL, STOCK_IN and
        // STOCK_OUT.
        data = new ArrayList<>();
        data.add(new ModelSearchStockState(SearchStockType.ALL, context));
        data.add(new ModelSearchStockState(SearchStockType.STOCK_IN, context));
        data.add(new ModelSearchStockState(SearchStockType.STOCK_OUT, context));

        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
        colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);
    }
    //endregion

    @Override
    public int getItemCount() {
        // data is filled in the constructor and never changed, so this always returns 3.
        return hasData() ? data.size() : 0;
    }

    //region setListener
    public void setListener(SelectStockChangeTypeDialogListener listener) {
        this.listener = listener;
    }
    //endregion

    //region hasData
    public boolean hasData() {
        return data != null && !data.isEmpty();
    }
    //endregion

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_select_stock_change_type_item, parent, false);
        return new SelectStockChangeTypeAdapter.CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        ModelSearchStockState sst = getItem(position);
        // Rows show the name that each ModelSearchStockState built from the context.
        holder.txtType.setText(sst.getName());

        // The matching row gets the checked icon in colorSelected and its text in
        // colorTxtSelected; the other rows use colorUnselected for both.
        if (selectedType == sst.getType()) {
            // selected
            holder.txtCheckBox.setText(R.string.icon_radio_button_checked);
            holder.txtCheckBox.setTextColor(colorSelected);
            holder.txtType.setTextColor(colorTxtSelected);
        } else {
            // unselected
            holder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
            holder.txtCheckBox.setTextColor(colorUnselected);
            holder.txtType.setTextColor(colorUnselected);
        }

    }

    //region getItem
    private ModelSearchStockState getItem(int position) {
        return data.get(position);
    }
    //endregion

    /**
     * View holder for display data
     */
    //region CustomViewHolder
    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup ltRoot;
        private CommonTextView txtType, txtCheckBox;

        CustomViewHolder(View itemView) {
            super(itemView);

            ltRoot = itemView.findViewById(R.id.root_layout);
            txtType = itemView.findViewById(R.id.type_textview);
            txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

            // A tap is ignored when there is no listener or when the holder has no adapter
            // position during a layout change.
            ltRoot.setOnClickListener(v -> {
                int position = getAdapterPosition();

                if (listener == null) return;

                if (!hasData()) return;

                if (position == RecyclerView.NO_POSITION) return;

                ModelSearchStockState selected = getItem(position);

                // Tapping the selected row does nothing. With selectedType STOCK_IN, tapping the
                // row at position 2 calls onSelectType with STOCK_OUT.
                if (selected.getType() != selectedType) {
                    listener.onSelectType(selected.getType());
                }

            });
        }
    }
    //endregion

}
