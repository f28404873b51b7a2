/*
 * Shows a fixed single-choice list of stock item types as radio-style rows and reports the user's
 * pick to a listener. The constructor builds seven rows, an "all types" row followed by six
 * specific types, and resolves the three colours once. Binding compares each row's id with the id
 * of the type passed in, and rows whose id matches are drawn as checked. The adapter never changes
 * the selection itself: a tap on a different row only calls the listener, and the checked row
 * stays as given at construction.
 */
package com.av.ol.kitchenapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.common.annotations.ItemType;
import com.av.ol.common.views.CommonTextView;
import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.StockItemTypeRow;
import com.av.ol.kitchenapp.interfaces.SelectStockItemTypeDialogListener;
import com.av.ol.kitchenapp.model.holders.ModelItemType;

import java.util.ArrayList;
import java.util.List;

public class SelectStockItemTypeAdapter extends RecyclerView.Adapter<SelectStockItemTypeAdapter.CustomViewHolder> {

    private SelectStockItemTypeDialogListener listener;
    /**
     * Fixed for the adapter's lifetime, and it must be non-null because both binding and click
     * handling read its id.
     */
    private final ModelItemType selectedItemType;
    private final List<ModelItemType> data;
    private final int colorUnselected;
    private final int colorSelected;
    private final int colorTxtSelected;

    public SelectStockItemTypeAdapter(Context context, ModelItemType selectedItemType) {
        this.selectedItemType = selectedItemType;
        data = new ArrayList<>();
        data.add(new ModelItemType(StockItemTypeRow.ALL_TYPES));
        data.add(new ModelItemType(StockItemTypeRow.SPECIFIC_TYPE, ItemType.MEAL));
        data.add(new ModelItemType(StockItemTypeRow.SPECIFIC_TYPE, ItemType.DEAL));
        data.add(new ModelItemType(StockItemTypeRow.SPECIFIC_TYPE, ItemType.OPEN_FOOD));
        data.add(new ModelItemType(StockItemTypeRow.SPECIFIC_TYPE, ItemType.PIZZA));
        data.add(new ModelItemType(StockItemTypeRow.SPECIFIC_TYPE, ItemType.PIZZA_DEAL));
        data.add(new ModelItemType(StockItemTypeRow.SPECIFIC_TYPE, ItemType.ADDITION));
        colorUnselected = ContextCompat.getColor(context, R.color.identity_grey);
        colorSelected = ContextCompat.getColor(context, R.color.identity_green);
        colorTxtSelected = ContextCompat.getColor(context, R.color.identity_black);

        // Stable ids come from each row's getId, so RecyclerView relies on those ids differing
        // between the seven rows.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @Override
    public int getItemCount() {
        return hasData() ? data.size() : 0;
    }

    public void setListener(SelectStockItemTypeDialogListener listener) {
        this.listener = listener;
    }

    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    @NonNull
    @Override
    public CustomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_view_select_stock_item_type_item, parent, false);

        return new CustomViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull CustomViewHolder holder, int position) {
        ModelItemType model = getItem(position);

        holder.txtType.setText(model.getName(holder.itemView.getContext()));
        // Rows are matched by id rather than by object identity, so a type object built elsewhere
        // with the same id still shows as checked.
        if (selectedItemType.getId() == model.getId()) {
            holder.txtCheckBox.setText(R.string.icon_radio_button_checked);
            holder.txtCheckBox.setTextColor(colorSelected);
            holder.txtType.setTextColor(colorTxtSelected);
        } else {
            holder.txtCheckBox.setText(R.string.icon_radio_button_unchecked);
            holder.txtCheckBox.setTextColor(colorUnselected);
            holder.txtType.setTextColor(colorUnselected);
        }
    }

    private ModelItemType getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the first row whose isAllTypes is true, which here is the row added first. It
     * returns null only when the list is empty or holds no such row.
     */
    public ModelItemType getAllTypes(){
        if(hasData()){
            for(ModelItemType modelItemType : data){
                if(modelItemType.isAllTypes()){
                    return modelItemType;
                }
            }
        }
        return null;
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup ltRoot;
        private CommonTextView txtType;
        private CommonTextView txtCheckBox;

        CustomViewHolder(View itemView) {
            super(itemView);
            ltRoot = itemView.findViewById(R.id.root_layout);
            txtType = itemView.findViewById(R.id.type_textview);
            txtCheckBox = itemView.findViewById(R.id.checkbox_textview);

            // The position is read at click time because a holder can be rebound to another row.
            // NO_POSITION means the holder is detached or waiting for layout, so the tap is
            // ignored.
            ltRoot.setOnClickListener(v -> {
                int pos = getAdapterPosition();
                if (listener != null && hasData() && pos != RecyclerView.NO_POSITION) {
                    ModelItemType model = getItem(pos);
                    // Tapping the row that is already checked does nothing, so the listener only
                    // hears about a real change.
                    if (model.getId() != selectedItemType.getId()) {
                        listener.onSelectType(model);
                    }
                }
            });
        }
    }
}
