/*
 * Shows one settings row for each kind of text on an order or food, each with its color from
 * preferences, and passes taps to a listener. updateData rebuilds the fixed list of 17 rows in a
 * set order. updateValue changes one row's color in place and redraws only that row. Rows whose
 * color is disabled show a default label instead of a color swatch.
 */
package com.av.ol.kitchenapp.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.av.ol.kitchenapp.R;
import com.av.ol.kitchenapp.annotations.RowInfoType;
import com.av.ol.kitchenapp.interfaces.ItemColorListListener;
import com.av.ol.kitchenapp.model.holders.ModelBlockColor;
import com.av.ol.kitchenapp.utils.ColorUtils;
import com.av.ol.kitchenapp.utils.PreferencesUtil;

import java.util.ArrayList;

public class BlockColorListAdapter extends RecyclerView.Adapter<BlockColorListAdapter.ItemHolder> {

    private ArrayList<ModelBlockColor> array;
    private ItemColorListListener listener;

    public BlockColorListAdapter() {
        // The list is filled at construction without notifying, as no RecyclerView is attached
        // yet.
        updateData(false);

        setHasStableIds(true);
    }

    public void setListener(ItemColorListListener listener) {
        this.listener = listener;
    }

    // Adapter Methods //
    @Override
    public long getItemId(int position) {
        // The stable id is the row's rowInfoType, which appears once in the list, so ids stay
        // unique and constant across rebuilds.
        return getItem(position).rowInfoType;
    }

    /**
     * Clears the list and refills it from the current preferences; true redraws an attached list,
     * false suits calls made before any list is attached.
     */
    public void updateData(boolean updateList) {
        if (array == null) {
            array = new ArrayList<>();
        } else {
            array.clear();
        }
        setList(R.string.base_info_order_type_delivery, RowInfoType.DELIVERY_ORDER, PreferencesUtil.getColorDelivery());
        setList(R.string.base_info_order_type_collection, RowInfoType.COLLECTION_ORDER, PreferencesUtil.getColorCollection());
        setList(R.string.base_info_order_type_store, RowInfoType.STORE_ORDER, PreferencesUtil.getColorInStore());

        setList(R.string.base_info_restaurant_name, RowInfoType.RESTAURANT_NAME, PreferencesUtil.getColorOrderRestaurantName());
        setList(R.string.base_info_brand_name, RowInfoType.BRAND_NAME, PreferencesUtil.getColorOrderBrandName());
        setList(R.string.base_info_creator_name, RowInfoType.CREATOR_NAME, PreferencesUtil.getColorOrderCreatorName());
        setList(R.string.base_info_pickup_time, RowInfoType.PICKUP_TIME, PreferencesUtil.getColorOrderPickupTime());

        setList(R.string.base_info_order_note, RowInfoType.ORDER_NOTE, PreferencesUtil.getColorOrderNote());
        setList(R.string.base_info_deal_name, RowInfoType.DEAL_NAME, PreferencesUtil.getColorDealName());
        setList(R.string.base_info_deal_note, RowInfoType.DEAL_NOTE, PreferencesUtil.getColorDealNote());

        setList(R.string.base_info_item_name, RowInfoType.FOOD_NAME, PreferencesUtil.getColorFoodName());
        setList(R.string.base_info_item_additions, RowInfoType.ADDITIONS, PreferencesUtil.getColorAdditions());
        setList(R.string.base_info_item_ingredients, RowInfoType.INGREDIENTS, PreferencesUtil.getColorIngredients());
        setList(R.string.base_info_item_note, RowInfoType.FOOD_NOTE, PreferencesUtil.getColorFoodNote());
        setList(R.string.base_info_item_description, RowInfoType.FOOD_DESCRIPTION, PreferencesUtil.getColorFoodDescription());

        setList(R.string.base_info_info_about_future_orders, RowInfoType.FUTURE_ORDERS_INFO, PreferencesUtil.getColorFutureOrdersInfo());
        setList(R.string.base_info_driver_name, RowInfoType.DRIVER, PreferencesUtil.getColorDriver());

        if (updateList) {
            notifyDataSetChanged();
        }
    }

    private void setList(int titleResId, int rowInfoType, int colorType) {
        array.add(new ModelBlockColor(titleResId, rowInfoType, colorType));
    }

    public ModelBlockColor getItem(int position) {
        return array.get(position);
    }

    /**
     * Returns the adapter's own list, so changes made by the caller affect the displayed rows.
     */
    public ArrayList<ModelBlockColor> getData() {
        return array;
    }

    /**
     * Matches by rowInfoType rather than by reference, so an item from an earlier fill still finds
     * its row; it stops at the first match and does nothing for an unknown type.
     */
    public void updateValue(ModelBlockColor currentItem, int newColor) {
        if (hasData()) {
            ModelBlockColor item;
            for (int i = 0; i < array.size(); i++) {
                item = array.get(i);

                if (item.rowInfoType == currentItem.rowInfoType) {
                    item.setColor(newColor);
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    public boolean hasData() {
        return array != null && !array.isEmpty();
    }

    @Override
    public int getItemCount() {
        return array != null ? array.size() : 0;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.block_color, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ModelBlockColor currentItem = array.get(position);

        holder.txtName.setText(currentItem.getTitleId());

        // A disabled color hides the swatch and shows the default text in its place.
        if (currentItem.isDisabledColor()) {
            holder.txtDefault.setVisibility(View.VISIBLE);
            holder.viewColor.setVisibility(View.GONE);

        } else {
            holder.txtDefault.setVisibility(View.GONE);
            holder.viewColor.setVisibility(View.VISIBLE);
            holder.viewColor.setBackground(ColorUtils.generateDrawable(holder.itemView.getContext(), currentItem.getColor()));
        }
    }

    // View Holder //
    class ItemHolder extends RecyclerView.ViewHolder {
        private final TextView txtName, txtDefault;
        private final View viewColor;
        private final View ltRoot;

        private ItemHolder(View view) {
            super(view);

            ltRoot = view.findViewById(R.id.root_layout);

            txtName = view.findViewById(R.id.name_textview);
            txtDefault = view.findViewById(R.id.default_textview);
            viewColor = view.findViewById(R.id.color_view);

            // getAdapterPosition returns NO_POSITION while a row is being removed or the data
            // awaits layout, and the click is dropped then. The tapped root view is passed along
            // with the row's model.
            ltRoot.setOnClickListener(view1 -> {
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.onRowClick(ltRoot, getItem(position));
                }
            });
        }
    }
}
